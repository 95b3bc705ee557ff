// Stand-in for com.google.ads.interactivemedia.pal.NonceRequest (IMA PAL SDK, not served): the values a
// nonce is requested with.
package com.google.ads.interactivemedia.pal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values are kept in the order first set, so NonceLoader, which hashes this map's text, returns a
 * different nonce for the same values set in another order.
 */
public final class NonceRequest {
    final Map<String, Object> values;

    private NonceRequest(Map<String, Object> values) { this.values = values; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String key, Object value) { values.put(key, value); return this; }

        public Builder continuousPlayback(Boolean v) { return put("continuousPlayback", v); }
        public Builder descriptionURL(String v) { return put("descriptionURL", v); }
        public Builder iconsSupported(Boolean v) { return put("iconsSupported", v); }
        public Builder nonceLengthLimit(Integer v) { return put("nonceLengthLimit", v); }
        public Builder playerType(String v) { return put("playerType", v); }
        public Builder playerVersion(String v) { return put("playerVersion", v); }
        public Builder ppid(String v) { return put("ppid", v); }
        public Builder willAdAutoPlay(Boolean v) { return put("willAdAutoPlay", v); }
        public Builder willAdPlayMuted(Boolean v) { return put("willAdPlayMuted", v); }
        public Builder videoPlayerHeight(Integer v) { return put("videoPlayerHeight", v); }
        public Builder videoPlayerWidth(Integer v) { return put("videoPlayerWidth", v); }
        public Builder omidPartnerName(String v) { return put("omidPartnerName", v); }
        public Builder omidPartnerVersion(String v) { return put("omidPartnerVersion", v); }
        public Builder omidVersion(String v) { return put("omidVersion", v); }

        public NonceRequest build() { return new NonceRequest(new LinkedHashMap<>(values)); }
    }
}
