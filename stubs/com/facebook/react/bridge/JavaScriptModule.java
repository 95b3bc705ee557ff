// Stand-in for React Native's com.facebook.react.bridge.JavaScriptModule: marker of the JS-side
// modules native code calls through ReactContext.getJSModule.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
