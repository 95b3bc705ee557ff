// Stand-in for the IMA SDK's AdErrorEvent (not served): carries an AdError to its listeners.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
