// Stand-in for com.google.android.gms.cast.MediaError (play-services-cast, not served).
package com.google.android.gms.cast;

public class MediaError {
    public static final String ERROR_TYPE_LOAD_FAILED = "LOAD_FAILED";

    private final String type;
    private final Integer detailedErrorCode;
    private final String reason;

    public MediaError(String type, Integer detailedErrorCode, String reason) {
        this.type = type;
        this.detailedErrorCode = detailedErrorCode;
        this.reason = reason;
    }

    public String getType() { return type; }

    public Integer getDetailedErrorCode() { return detailedErrorCode; }

    public String getReason() { return reason; }

    public org.json.JSONObject toJson() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("type", type).put("detailedErrorCode", detailedErrorCode).put("reason", reason);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public String toString() { return "MediaError{type=" + type + ", code=" + detailedErrorCode + ", reason=" + reason + "}"; }
}
