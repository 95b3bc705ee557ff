// Stand-in for the IMA SDK's AdsRenderingSettings (not served): which ad UI parts are shown.
package com.google.ads.interactivemedia.v3.api;

import java.util.Set;

public class AdsRenderingSettings {
    private Set<UiElement> uiElements;

    public Set<UiElement> getUiElements() {
        return uiElements;
    }

    public void setUiElements(Set<UiElement> uiElements) {
        this.uiElements = uiElements;
    }
}
