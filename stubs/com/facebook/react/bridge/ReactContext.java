// Stand-in for React Native's com.facebook.react.bridge.ReactContext: the Context native modules
// get; it reaches the registered native modules, the JS event emitter (which records and prints
// what is emitted, since no JS runs here) and the current (resumed) activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;

public class ReactContext extends ContextWrapper {
    private NativeModuleRegistry nativeModuleRegistry;
    private final DeviceEventManagerModule.EventRecorder eventEmitter;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public ReactContext(Context base) {
        super(base);
        this.eventEmitter = new DeviceEventManagerModule.EventRecorder();
    }

    /** Called by the host once the packages' modules are built. */
    public void initializeWithInstance(NativeModuleRegistry registry) {
        this.nativeModuleRegistry = registry;
    }

    public NativeModuleRegistry getNativeModuleRegistry() {
        return nativeModuleRegistry;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return (T) eventEmitter;
        }
        throw new IllegalArgumentException("JS module not available here: " + jsInterface.getName());
    }

    /** The events emitted to JavaScript so far, in order. */
    public DeviceEventManagerModule.EventRecorder getEmittedEvents() {
        return eventEmitter;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return nativeModuleRegistry == null ? null : nativeModuleRegistry.getModule(nativeModuleInterface);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public boolean hasCurrentActivity() {
        return currentActivity.get() != null;
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
    }
}
