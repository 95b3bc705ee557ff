// Stand-in for com.google.ads.interactivemedia.pal.ConsentSettings (IMA PAL SDK, not served): whether
// the nonce loader may use storage.
package com.google.ads.interactivemedia.pal;

public final class ConsentSettings {
    private final boolean allowStorage;

    private ConsentSettings(boolean allowStorage) { this.allowStorage = allowStorage; }

    public boolean allowStorage() { return allowStorage; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private boolean allowStorage;

        public Builder allowStorage(boolean allowStorage) { this.allowStorage = allowStorage; return this; }

        public ConsentSettings build() { return new ConsentSettings(allowStorage); }
    }
}
