/*
 * Carries one network request from RequestBuilder through execution to its end. execute2 stores
 * the callback, gets a response code from s9.a_2.d and registers the request with p9.b_2.c().
 * Later, the notify methods post listener callbacks to the executor from l9.a_2, unless the state
 * is CANCELLED. Completion and failure each set the state, run the callback and then finish, which
 * drops every listener and passes the request to p9.b_2.c().b. The timeout, retry limit and cache
 * directory fall back to values from p9.a_2.d().
 */
package app.network.request;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import k9.a_2;
import k9.b_2;
import k9.c_2;
import k9.d_2;
import k9.e_2;
import k9.f_2;
import k9.h_2;
import k9.k_2;

public class Request2 {
    private String url;
    private String identifier;
    private String token;
    private HashMap<String, List<String>> headerMap;
    private b_2 headers;
    private c_2 callback;
    private d_2 pauseListener;
    private e_2 listener;
    private f_2 resumeListener;
    private k_2 state;
    private h_2 priority;
    private Object body;
    private long endTime;
    private Future future;
    private int retryLimit;
    private int timeoutMs;
    private int sequenceNumber;
    private long startTime;
    private int responseCode;
    private String cacheDirectory;


    /**
     * A builder value of 0 for timeout or retry limit means the default is used. For example,
     * timeoutMs 0 becomes p9.a_2.d().e(), while 5000 is kept as it is.
     */
    Request2(RequestBuilder builder) {
        this.url = builder.url;
        this.identifier = builder.identifier;
        this.token = builder.token;
        this.headerMap = builder.headers;
        this.priority = builder.priority;
        this.body = builder.body;
        this.timeoutMs = builder.timeoutMs == 0 ? getDefaultTimeout() : builder.timeoutMs;
        this.retryLimit = builder.retryLimit == 0 ? getDefaultRetryLimit() : builder.retryLimit;
        this.cacheDirectory = builder.cacheDirectory;
    }

    /**
     * Clears every listener field, headers included, so runnables posted after finish find null
     * and call nothing.
     */
    private void clearListeners() {
        listener = null;
        callback = null;
        resumeListener = null;
        pauseListener = null;
        headers = null;
    }

    private void finish() {
        clearListeners();
        p9.b_2.c().b(this);
    }

    private int getDefaultRetryLimit() {
        return p9.a_2.d().a();
    }

    private int getDefaultTimeout() {
        return p9.a_2.d().e();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    /**
     * Stores the argument in the headers field, which clearListeners also resets.
     */
    public Request2 setBody(b_2 body) {
        this.headers = body;
        return this;
    }

    public Request2 setPauseListener(d_2 pauseListener) {
        this.pauseListener = pauseListener;
        return this;
    }

    public Request2 setListener(e_2 listener) {
        this.listener = listener;
        return this;
    }

    public Request2 setResumeListener(f_2 resumeListener) {
        this.resumeListener = resumeListener;
        return this;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setState(k_2 state) {
        this.state = state;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The callback is stored before registration, so runnables later posted by notifyError or
     * notifyCompleted can see it. The code from s9.a_2.d is kept for getResponseCode and also
     * returned.
     */
    public int execute2(final c_2 callback) {
        this.callback = callback;
        responseCode = s9.a_2.d(this.url, this.identifier, this.token);
        p9.b_2.c().a(this);
        return responseCode;
    }

    public void notifyError(final a_2 error) {
        // A cancelled request ignores errors: the state stays CANCELLED, and neither the callback
        // nor finish runs.
        if (state == k_2.CANCELLED) {
            return;
        }
        // FAILED is set on the calling thread before the callback is posted, so getState reports
        // it at once.
        setState(k_2.FAILED);

        l9.a_2.b().a().b().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.a(error);
                }
                finish();
            }
        });
    }

    /**
     * Pause and resume only notify their listener. They change no state and do not finish the
     * request.
     */
    public void notifyPaused() {
        if (state == k_2.CANCELLED) {
            return;
        }

        l9.a_2.b().a().b().execute(new Runnable() {
            @Override
            public void run() {
                if (pauseListener != null) {
                    pauseListener.onPause();
                }
            }
        });
    }


    public void notifyResumed() {
        if (state == k_2.CANCELLED) {
            return;
        }
        l9.a_2.b().a().b().execute(new Runnable() {
            @Override
            public void run() {
                if (resumeListener != null) {
                    resumeListener.a();
                }
            }
        });
    }

    public void notifyCompleted() {
        if (state == k_2.CANCELLED) {
            return;
        }

        // Works like notifyError: COMPLETED is set now, and the posted runnable calls callback.b()
        // and then finish.
        setState(k_2.COMPLETED);
        l9.a_2.b().a().b().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.b();
                }
                finish();
            }
        });
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getToken() {
        return token;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headerMap;
    }

    public e_2 getListener() {
        return listener;
    }

    /**
     * Returns the priority carried over from the builder, which starts at MEDIUM there.
     */
    public h_2 getOptions() {
        return priority;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public k_2 getState() {
        return state;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheDirectory() {
        // Fetched lazily from p9.a_2.d().f() when the builder gave none, then kept for later
        // calls.
        if (cacheDirectory == null) {
            cacheDirectory = p9.a_2.d().f();
        }
        return cacheDirectory;
    }
}
