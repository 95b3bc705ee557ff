// Stand-in for React Native's com.facebook.react.bridge.PromiseImpl: instead of calling back into
// JavaScript it keeps the first outcome (later ones are ignored, as in RN) and prints it.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private final String label;
    private boolean settled;
    private boolean resolved;
    private Object value;
    private String code;
    private String message;
    private Throwable throwable;
    private WritableMap userInfo;

    /**
     * RN's PromiseImpl takes the resolve and reject callbacks that reach JavaScript; this one
     * takes a label used only in printed output.
     */
    public PromiseImpl(String label) {
        this.label = label;
    }

    @Override
    public void resolve(Object value) {
        if (settle()) return;
        this.resolved = true;
        this.value = value;
        System.out.println("[promise] " + label + " resolved: " + JsonConvert.toJson(value));
    }

    @Override
    public void reject(Throwable throwable) {
        reject("EUNSPECIFIED", throwable == null ? null : throwable.getMessage(), throwable, null);
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null, null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message, throwable, null);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        reject(code, null, null, userInfo);
    }

    private void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        if (settle()) return;
        this.code = code;
        // Without a message this keeps throwable.toString(), whereas RN reports
        // throwable.getMessage().
        this.message = message != null ? message : (throwable != null ? throwable.toString() : null);
        this.throwable = throwable;
        this.userInfo = userInfo;
        System.out.println("[promise] " + label + " rejected: code=" + code + " message=" + this.message
                + (userInfo != null ? " userInfo=" + JsonConvert.toJson(userInfo) : ""));
    }

    private synchronized boolean settle() {
        if (settled) {
            System.out.println("[promise] " + label + " was already settled; later outcome ignored");
            return true;
        }
        settled = true;
        return false;
    }

    public synchronized boolean isSettled() { return settled; }

    public boolean isResolved() { return resolved; }

    public Object getValue() { return value; }

    public String getCode() { return code; }

    public String getMessage() { return message; }

    public Throwable getThrowable() { return throwable; }

    public WritableMap getUserInfo() { return userInfo; }
}
