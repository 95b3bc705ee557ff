// Stand-in for com.google.android.gms.cast.framework.Session (play-services-cast-framework, not served).
package com.google.android.gms.cast.framework;

public abstract class Session {
    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;
    static final int STATE_DISCONNECTED = 3;

    private final String sessionId;
    int state = STATE_CONNECTING;

    /**
     * Only the id here; the SDK's also takes Context and category.
     */
    protected Session(String sessionId) { this.sessionId = sessionId; }

    public String getSessionId() { return sessionId; }

    public boolean isConnecting() { return state == STATE_CONNECTING; }

    public boolean isConnected() { return state == STATE_CONNECTED; }

    public boolean isDisconnected() { return state == STATE_DISCONNECTED; }
}
