// Stand-in for com.google.android.gms.cast.framework.CastSession (play-services-cast-framework, not
// served): a connection to a stand-in CastReceiver; custom messages go to the device and its
// replies come back to the callbacks set per namespace, on the main thread.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastReceiver;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import java.util.HashMap;
import java.util.Map;

public class CastSession extends Session {
    private final CastReceiver receiver;
    private final RemoteMediaClient remoteMediaClient;
    private final Map<String, Cast.MessageReceivedCallback> callbacks = new HashMap<>();
    private final CastReceiver.StatusListener channel = new CastReceiver.StatusListener() {
        @Override public void onStatusChanged() {}

        @Override public void onMediaError(MediaError error) {}

        @Override public void onMessage(String namespace, String message) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Cast.MessageReceivedCallback cb;
                synchronized (CastSession.this) { cb = callbacks.get(namespace); }
                if (cb != null && isConnected()) cb.onMessageReceived(receiver.getDevice(), namespace, message);
            });
        }
    };

    CastSession(String sessionId, CastReceiver receiver) {
        super(sessionId);
        this.receiver = receiver;
        this.remoteMediaClient = new RemoteMediaClient(receiver);
    }

    void connect() {
        state = STATE_CONNECTED;
        receiver.addListener(channel);
        remoteMediaClient.attach();
    }

    void disconnect(boolean stopCasting) {
        if (stopCasting) receiver.stop();
        state = STATE_DISCONNECTED;
        receiver.removeListener(channel);
        remoteMediaClient.detach();
    }

    CastReceiver getReceiver() { return receiver; }

    public CastDevice getCastDevice() { return isConnected() ? receiver.getDevice() : null; }

    public RemoteMediaClient getRemoteMediaClient() { return isConnected() ? remoteMediaClient : null; }

    /**
     * Declares no IOException, unlike the SDK method, so callers here need no try/catch.
     */
    public synchronized void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
        callbacks.put(namespace, callback);
    }

    public synchronized void removeMessageReceivedCallbacks(String namespace) {
        callbacks.remove(namespace);
    }

    /**
     * Hands the message to the receiver on the calling thread and sets the result before
     * returning, where the SDK sends it to the device asynchronously.
     */
    public PendingResult<Status> sendMessage(String namespace, String message) {
        PendingResult<Status> result = new PendingResult<>();
        if (!isConnected()) {
            result.setResult(new Status(2005, "Not connected to the receiver"));
        } else {
            receiver.receive(namespace, message);
            result.setResult(Status.RESULT_SUCCESS);
        }
        return result;
    }
}
