// Stand-in for the IMA SDK's AdPodInfo (com.google.ads.interactivemedia.v3.api; not served): where an
// ad sits in its ad break. Only the members the player reads.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    double getTimeOffset();
    int getAdPosition();
    double getMaxDuration();
    int getTotalAds();
    int getPodIndex();
}
