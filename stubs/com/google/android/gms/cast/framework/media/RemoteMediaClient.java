// Stand-in for com.google.android.gms.cast.framework.media.RemoteMediaClient
// (play-services-cast-framework, not served): sends media commands to the session's stand-in
// CastReceiver and reports its status. Results and status updates arrive on the main thread.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.CastReceiver;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class RemoteMediaClient {
    public static final int STATUS_FAILED = 2100;

    public interface MediaChannelResult extends Result {
        JSONObject getCustomData();
    }

    public abstract static class Callback {
        public void onStatusUpdated() {}

        public void onMetadataUpdated() {}

        public void onQueueStatusUpdated() {}

        public void onPreloadStatusUpdated() {}

        public void onSendingRemoteMediaRequest() {}

        public void onAdBreakStatusUpdated() {}

        public void onMediaError(MediaError mediaError) {}
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public interface ParseAdsInfoCallback {
        boolean parseIsPlayingAdFromMediaStatus(MediaStatus mediaStatus);

        List<AdBreakInfo> parseAdBreaksFromMediaStatus(MediaStatus mediaStatus);
    }

    private final CastReceiver receiver;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private final Map<ProgressListener, Runnable> progress = new HashMap<>();
    private ParseAdsInfoCallback parseAdsInfoCallback;
    private boolean attached;

    private final CastReceiver.StatusListener statusListener = new CastReceiver.StatusListener() {
        @Override public void onStatusChanged() {
            main.post(() -> { for (Callback c : new ArrayList<>(callbacks)) c.onStatusUpdated(); });
        }

        @Override public void onMediaError(MediaError error) {
            main.post(() -> { for (Callback c : new ArrayList<>(callbacks)) c.onMediaError(error); });
        }

        @Override public void onMessage(String namespace, String message) {}
    };

    public RemoteMediaClient(CastReceiver receiver) { this.receiver = receiver; }

    /** Called by the stand-in CastSession when it connects / disconnects. */
    public void attach() {
        attached = true;
        receiver.addListener(statusListener);
    }

    public void detach() {
        attached = false;
        receiver.removeListener(statusListener);
        for (Runnable r : progress.values()) main.removeCallbacks(r);
    }

    public void registerCallback(Callback callback) { if (!callbacks.contains(callback)) callbacks.add(callback); }

    public void unregisterCallback(Callback callback) { callbacks.remove(callback); }

    public void setParseAdsInfoCallback(ParseAdsInfoCallback callback) { parseAdsInfoCallback = callback; }

    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        if (listener == null || progress.containsKey(listener)) return false;
        Runnable tick = new Runnable() {
            @Override public void run() {
                if (!attached || !progress.containsKey(listener)) return;
                if (receiver.getMediaInfo() != null) {
                    listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
                }
                main.postDelayed(this, periodMs);
            }
        };
        progress.put(listener, tick);
        main.postDelayed(tick, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        Runnable tick = progress.remove(listener);
        if (tick != null) main.removeCallbacks(tick);
    }

    public MediaStatus getMediaStatus() { return receiver.getMediaStatus(); }

    public MediaInfo getMediaInfo() { return receiver.getMediaInfo(); }

    public int getPlayerState() { return receiver.getPlayerState(); }

    public int getIdleReason() { return receiver.getIdleReason(); }

    public long getApproximateStreamPosition() { return receiver.getPosition(); }

    public long getStreamDuration() { return receiver.getDuration(); }

    public boolean isLiveStream() { return receiver.isLive(); }

    public boolean hasMediaSession() { return receiver.getMediaInfo() != null; }

    public boolean isPlaying() { return receiver.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING; }

    public boolean isPaused() { return receiver.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED; }

    public boolean isBuffering() { return receiver.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING; }

    public boolean isPlayingAd() {
        MediaStatus status = receiver.getMediaStatus();
        if (status == null) return false;
        return parseAdsInfoCallback != null ? parseAdsInfoCallback.parseIsPlayingAdFromMediaStatus(status) : status.isPlayingAd();
    }

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) { return command(() -> receiver.load(request)); }

    public PendingResult<MediaChannelResult> play() { return command(receiver::play); }

    public PendingResult<MediaChannelResult> pause() { return command(receiver::pause); }

    public PendingResult<MediaChannelResult> stop() { return command(receiver::stop); }

    public PendingResult<MediaChannelResult> togglePlayback() {
        return isPlaying() ? pause() : play();
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) { return command(() -> receiver.seek(options)); }

    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) { return command(() -> receiver.setActiveTrackIds(trackIds)); }

    public PendingResult<MediaChannelResult> setPlaybackRate(double rate) { return command(() -> receiver.setPlaybackRate(rate)); }

    public PendingResult<MediaChannelResult> setStreamVolume(double volume) { return command(() -> receiver.setVolume(volume)); }

    public PendingResult<MediaChannelResult> setStreamMute(boolean muted) { return command(() -> receiver.setMuted(muted)); }

    /**
     * Reports the receiver's current status to the callbacks locally; the SDK instead asks the
     * device and waits for its reply.
     */
    public PendingResult<MediaChannelResult> requestStatus() {
        PendingResult<MediaChannelResult> result = command(() -> null);
        if (attached) statusListener.onStatusChanged();
        return result;
    }

    private interface Command {
        String run();
    }

    /**
     * Runs the command on the calling thread and sets its result before returning, with no
     * main-thread check; the SDK sends the command to the device asynchronously and requires the
     * main thread.
     */
    private PendingResult<MediaChannelResult> command(Command command) {
        PendingResult<MediaChannelResult> result = new PendingResult<>();
        if (!attached) {
            result.setResult(channelResult(new Status(STATUS_FAILED, "Not connected to a device")));
            return result;
        }
        for (Callback c : new ArrayList<>(callbacks)) c.onSendingRemoteMediaRequest();
        String error = command.run();
        result.setResult(channelResult(error == null ? Status.RESULT_SUCCESS : new Status(STATUS_FAILED, error)));
        return result;
    }

    private static MediaChannelResult channelResult(Status status) {
        return new MediaChannelResult() {
            // Always null here; the SDK passes on custom data from the receiver's reply.
            @Override public JSONObject getCustomData() { return null; }

            @Override public Status getStatus() { return status; }
        };
    }
}
