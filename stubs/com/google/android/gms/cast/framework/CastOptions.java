// Stand-in for com.google.android.gms.cast.framework.CastOptions (play-services-cast-framework, not served).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    private String receiverApplicationId;
    private CastMediaOptions castMediaOptions;

    public String getReceiverApplicationId() { return receiverApplicationId; }

    public CastMediaOptions getCastMediaOptions() { return castMediaOptions; }

    public static final class Builder {
        private final CastOptions options = new CastOptions();

        public Builder setReceiverApplicationId(String id) { options.receiverApplicationId = id; return this; }

        public Builder setCastMediaOptions(CastMediaOptions mediaOptions) { options.castMediaOptions = mediaOptions; return this; }

        /**
         * Returns the builder's own instance; later setters alter it, unlike the SDK.
         */
        public CastOptions build() { return options; }
    }
}
