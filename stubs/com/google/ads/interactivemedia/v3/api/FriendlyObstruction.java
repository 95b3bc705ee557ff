// Stand-in for the IMA SDK's FriendlyObstruction (not served): a view allowed to lie over the ad.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

public class FriendlyObstruction {
    private final View view;
    private final FriendlyObstructionPurpose purpose;
    private final String detailedReason;

    FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        this.view = view;
        this.purpose = purpose;
        this.detailedReason = detailedReason;
    }

    public View getView() {
        return view;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public String getDetailedReason() {
        return detailedReason;
    }
}
