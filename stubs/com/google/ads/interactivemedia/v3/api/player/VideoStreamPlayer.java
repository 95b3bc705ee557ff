// Stand-in for the IMA SDK's VideoStreamPlayer (not served): the app's player as the DAI SDK drives
// it, with the callback the SDK listens on.
package com.google.ads.interactivemedia.v3.api.player;

import java.util.HashMap;
import java.util.List;

public interface VideoStreamPlayer {
    void addCallback(VideoStreamPlayerCallback callback);
    void removeCallback(VideoStreamPlayerCallback callback);
    VideoProgressUpdate getContentProgress();
    int getVolume();
    void loadUrl(String url, List<HashMap<String, String>> subtitles);
    void onAdBreakStarted();
    void onAdBreakEnded();
    void onAdPeriodStarted();
    void onAdPeriodEnded();
    void pause();
    void resume();
    void seek(long position);

    interface VideoStreamPlayerCallback {
        void onContentComplete();
        void onPause();
        void onResume();
        void onUserTextReceived(String userText);
        void onVolumeChanged(int volume);
    }
}
