// Stand-in for the IMA SDK's AdError (not served): an ad loading or playing failure.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {

    public enum AdErrorType { LOAD, PLAY }

    /**
     * Only five codes are declared here, while the SDK's AdErrorCode enum has many more.
     */
    public enum AdErrorCode {
        INTERNAL_ERROR(-1), VAST_LOAD_TIMEOUT(301), VAST_EMPTY_RESPONSE(1009), UNKNOWN_ERROR(900),
        FAILED_TO_REQUEST_ADS(1005);

        private final int errorNumber;

        AdErrorCode(int errorNumber) {
            this.errorNumber = errorNumber;
        }

        public int getErrorNumber() {
            return errorNumber;
        }
    }

    private final AdErrorType errorType;
    private final AdErrorCode errorCode;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public int getErrorCodeNumber() {
        return errorCode.getErrorNumber();
    }
}
