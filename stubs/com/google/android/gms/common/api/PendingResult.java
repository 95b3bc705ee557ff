// Stand-in for com.google.android.gms.common.api.PendingResult (play-services-base, not served): a
// result that completes once; callbacks run on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

public class PendingResult<R extends Result> {
    public interface StatusListener {
        void onComplete(@NonNull Status status);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<StatusListener> statusListeners = new ArrayList<>();
    private ResultCallback<? super R> callback;
    private R result;

    public synchronized void setResultCallback(@NonNull ResultCallback<? super R> callback) {
        if (result != null) {
            R r = result;
            main.post(() -> callback.onResult(r));
        } else {
            this.callback = callback;
        }
    }

    /**
     * Status listeners are posted to the main thread in this stub, unlike Play services'
     * BasePendingResult, which calls them directly on the calling thread, both here and on
     * completion.
     */
    public synchronized void addStatusListener(@NonNull StatusListener listener) {
        if (result != null) {
            Status s = result.getStatus();
            main.post(() -> listener.onComplete(s));
        } else {
            statusListeners.add(listener);
        }
    }

    public synchronized boolean isCompleted() { return result != null; }

    /** Completes this result (called by the stand-in's sender side). */
    public synchronized void setResult(@NonNull R value) {
        if (result != null) throw new IllegalStateException("Result already set");
        result = value;
        ResultCallback<? super R> cb = callback;
        callback = null;
        if (cb != null) main.post(() -> cb.onResult(value));
        for (StatusListener l : statusListeners) main.post(() -> l.onComplete(value.getStatus()));
        statusListeners.clear();
    }
}
