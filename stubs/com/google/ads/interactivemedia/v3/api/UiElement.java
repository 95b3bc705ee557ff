// Stand-in for the IMA SDK's UiElement (not served): the ad UI parts the SDK may draw.
package com.google.ads.interactivemedia.v3.api;

public enum UiElement {
    AD_ATTRIBUTION,
    COUNTDOWN
}
