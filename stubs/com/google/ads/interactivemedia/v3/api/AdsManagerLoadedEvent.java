// Stand-in for the IMA SDK's AdsManagerLoadedEvent (not served): hands the loaded stream manager over.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    StreamManager getStreamManager();
}
