// Stand-in for the IMA SDK's Ad (not served): the properties of one ad that the player reads.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();
    AdPodInfo getAdPodInfo();
    double getDuration();
    boolean isSkippable();
    double getSkipTimeOffset();
    String getAdSystem();
    String getTitle();
    String getCreativeAdId();
    String getCreativeId();
    String getDescription();
    String getAdvertiserName();
    String getSurveyUrl();
}
