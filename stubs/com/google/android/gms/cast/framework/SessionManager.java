// Stand-in for com.google.android.gms.cast.framework.SessionManager (play-services-cast-framework,
// not served): starts and ends sessions with stand-in CastReceivers and tells its listeners.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastReceiver;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private final CastContext castContext;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager(CastContext castContext) { this.castContext = castContext; }

    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (!listeners.contains(listener)) listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() { return current; }

    public Session getCurrentSession() { return current; }

    /**
     * Not in the real SDK: the user picked this device in the Cast dialog. Any current session
     * ends first; the new one connects and the listeners hear starting then started.
     */
    public CastSession startSession(CastReceiver receiver) {
        if (current != null) endCurrentSession(false);
        CastSession session = new CastSession(UUID.randomUUID().toString(), receiver);
        current = session;
        castContext.deviceAvailable(receiver);
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarting(session);
        castContext.stateMayHaveChanged();
        session.connect();
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarted(session, session.getSessionId());
        castContext.stateMayHaveChanged();
        return session;
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) return;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnding(session);
        session.disconnect(stopCasting);
        current = null;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnded(session, 0);
        castContext.stateMayHaveChanged();
    }
}
