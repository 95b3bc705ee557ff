// Stand-in for com.google.android.gms.common.api.Status (play-services-base, not served): a status
// code (0 = success) and an optional message.
package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

public final class Status implements Result {
    public static final Status RESULT_SUCCESS = new Status(0);

    private final int statusCode;
    @Nullable private final String statusMessage;

    public Status(int statusCode) { this(statusCode, null); }

    public Status(int statusCode, @Nullable String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() { return statusCode <= 0; }

    public int getStatusCode() { return statusCode; }

    @Nullable
    public String getStatusMessage() { return statusMessage; }

    @Override
    public Status getStatus() { return this; }

    @Override
    public String toString() {
        // Prints the number and the message apart; Play services puts the message, or else the
        // code's name, in statusCode.
        return "Status{statusCode=" + statusCode + ", resolution=null, message=" + statusMessage + "}";
    }
}
