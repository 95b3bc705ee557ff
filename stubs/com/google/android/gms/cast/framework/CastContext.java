// Stand-in for com.google.android.gms.cast.framework.CastContext (play-services-cast-framework, not
// served). Built once per application from the OptionsProvider named by the manifest meta-data
// OPTIONS_PROVIDER_CLASS_NAME (missing meta-data fails, as in the real SDK). Devices (stand-in
// CastReceivers) come and go through deviceAvailable/deviceGone; the cast state follows them and
// the session manager.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.gms.cast.CastReceiver;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final Context appContext;
    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> stateListeners = new ArrayList<>();
    private final List<CastReceiver> devices = new ArrayList<>();
    private int lastState = CastState.NO_DEVICES_AVAILABLE;

    private CastContext(Context appContext, CastOptions castOptions) {
        this.appContext = appContext;
        this.castOptions = castOptions;
    }

    /**
     * No main-thread check here, while the real getSharedInstance(Context) must be called on the
     * main thread and throws otherwise; a different application context also gives a new instance
     * with freshly read options.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new CastContext(app, readOptions(app));
        }
        return instance;
    }

    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        TaskCompletionSource<CastContext> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(getSharedInstance(context));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static CastOptions readOptions(Context app) {
        Bundle metaData;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String providerClass = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
        if (providerClass == null) {
            throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
        }
        try {
            OptionsProvider provider = (OptionsProvider) Class.forName(providerClass).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public CastOptions getCastOptions() { return castOptions; }

    public SessionManager getSessionManager() { return sessionManager; }

    public synchronized int getCastState() {
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) return CastState.CONNECTED;
        if (session != null && session.isConnecting()) return CastState.CONNECTING;
        return devices.isEmpty() ? CastState.NO_DEVICES_AVAILABLE : CastState.NOT_CONNECTED;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) { stateListeners.remove(listener); }

    /** Not in the real SDK: a device appears on the network. */
    public void deviceAvailable(CastReceiver receiver) {
        synchronized (this) { if (!devices.contains(receiver)) devices.add(receiver); }
        stateMayHaveChanged();
    }

    /** Not in the real SDK: a device leaves the network (its session, if any, ends). */
    public void deviceGone(CastReceiver receiver) {
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.getReceiver() == receiver) sessionManager.endCurrentSession(false);
        synchronized (this) { devices.remove(receiver); }
        stateMayHaveChanged();
    }

    void stateMayHaveChanged() {
        int state = getCastState();
        if (state == lastState) return;
        lastState = state;
        // Listeners are called on whatever thread changed the state, often not the main thread,
        // and only when the computed state differs from the last one reported.
        for (CastStateListener l : new ArrayList<>(stateListeners)) l.onCastStateChanged(state);
    }
}
