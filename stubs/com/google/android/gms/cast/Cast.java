// Stand-in for com.google.android.gms.cast.Cast (play-services-cast, not served).
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {}

    /** Receives custom-namespace messages from the receiver. */
    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
