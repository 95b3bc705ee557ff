// Stand-in for React Native's com.facebook.react.bridge.NativeModule (react-android): the
// interface every native module implements; the host registers modules under getName().
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
