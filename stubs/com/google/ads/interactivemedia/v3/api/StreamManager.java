// Stand-in for the IMA SDK's StreamManager (not served): the DAI stream's ad timeline. Only the
// members the player calls.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;
import java.util.Map;

public interface StreamManager {
    List<CuePoint> getCuePoints();
    long getContentTimeMsForStreamTimeMs(long streamTimeMs);
    long getStreamTimeMsForContentTimeMs(long contentTimeMs);
    CuePoint getPreviousCuePointForStreamTimeMs(long streamTimeMs);
    String getStreamId();
    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);
    void addAdEventListener(AdEvent.AdEventListener listener);
    void init(AdsRenderingSettings adsRenderingSettings);
    void destroy();
    void replaceAdTagParameters(Map<String, String> adTagParameters);
}
