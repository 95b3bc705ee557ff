// Stand-in for the IMA SDK's FriendlyObstructionPurpose (not served): why a view lies over the ad.
package com.google.ads.interactivemedia.v3.api;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
