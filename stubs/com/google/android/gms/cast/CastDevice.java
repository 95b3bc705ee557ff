// Stand-in for com.google.android.gms.cast.CastDevice (play-services-cast, not served).
package com.google.android.gms.cast;

public final class CastDevice {
    private final String deviceId;
    private final String friendlyName;

    /**
     * Public constructor here, so the device is made up directly; the real CastDevice is not built
     * by apps but read from a media route's extras.
     */
    public CastDevice(String deviceId, String friendlyName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
    }

    public String getDeviceId() { return deviceId; }

    public String getFriendlyName() { return friendlyName; }

    @Override
    public String toString() { return "\"" + friendlyName + "\" (" + deviceId + ")"; }
}
