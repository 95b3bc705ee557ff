// Stand-in for React Native's com.facebook.react.bridge.Promise: the callback a @ReactMethod
// settles; the JavaScript side would receive the value or the error (see PromiseImpl).
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message);

    void reject(String code, String message, Throwable throwable);

    void reject(String code, WritableMap userInfo);
}
