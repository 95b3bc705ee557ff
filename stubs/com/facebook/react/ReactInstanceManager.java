// Stand-in for React Native's com.facebook.react.ReactInstanceManager: builds the ReactContext
// (every package's native modules by name, plus UIManager, and their view managers) and tracks the
// resumed activity. No JS bundle runs on a JVM, so callNativeMethod plays the JS side of a call.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final Map<String, ViewManager<?, ?>> viewManagers = new LinkedHashMap<>();
    private ReactApplicationContext currentReactContext;
    private Activity resumedActivity;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
    }

    /** Builds the context and registers every package's modules and view managers (here at once). */
    public synchronized void createReactContextInBackground() {
        if (currentReactContext != null) return;
        ReactApplicationContext context = new ReactApplicationContext(application);
        NativeModuleRegistry registry = new NativeModuleRegistry();
        registry.register(new UIManagerModule(context));
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                registry.register(module);
            }
        }
        for (ReactPackage reactPackage : packages) {
            for (ViewManager<?, ?> viewManager : reactPackage.createViewManagers(context)) {
                if (viewManagers.containsKey(viewManager.getName())) {
                    throw new IllegalStateException("View manager " + viewManager.getName() + " registered twice");
                }
                viewManagers.put(viewManager.getName(), viewManager);
            }
        }
        context.initializeWithInstance(registry);
        if (resumedActivity != null) context.onHostResume(resumedActivity);
        currentReactContext = context;
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return currentReactContext != null;
    }

    public synchronized ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public synchronized List<ViewManager<?, ?>> getViewManagers() {
        createReactContextInBackground();
        return new ArrayList<>(viewManagers.values());
    }

    public synchronized void onHostResume(Activity activity) {
        resumedActivity = activity;
        if (currentReactContext != null) currentReactContext.onHostResume(activity);
    }

    public synchronized void onHostDestroy(Activity activity) {
        if (resumedActivity == activity) resumedActivity = null;
        if (currentReactContext != null) currentReactContext.onHostDestroy(activity);
    }

    public synchronized ViewManager<?, ?> getViewManager(String name) {
        createReactContextInBackground();
        return viewManagers.get(name);
    }

    /**
     * What rendering <name ...props/> in JS does natively: the view manager `name` creates its view
     * (a ThemedReactContext over the activity, a new react tag as id) and gets each prop set.
     */
    public android.view.View createView(String name, Activity activity, String propsJson) {
        createReactContextInBackground();
        @SuppressWarnings("unchecked")
        ViewManager<android.view.View, ?> viewManager = (ViewManager<android.view.View, ?>) viewManagers.get(name);
        if (viewManager == null) throw new IllegalArgumentException("No view manager " + name);
        android.view.View view = viewManager.createView(android.view.View.generateViewId(),
                new com.facebook.react.uimanager.ThemedReactContext(currentReactContext, activity));
        Object props = com.facebook.react.bridge.JsonConvert.fromJson(
                propsJson == null || propsJson.trim().isEmpty() ? "{}" : propsJson);
        viewManager.setProperties(view, (com.facebook.react.bridge.ReadableMap) props);
        return view;
    }

    /** NativeModules.<module>.<method>(...argsJson) as the JS side would call it. */
    public PromiseImpl callNativeMethod(String module, String method, String argsJson) {
        createReactContextInBackground();
        return currentReactContext.getNativeModuleRegistry().callMethod(module, method, argsJson);
    }
}
