// Stand-in for React Native's com.facebook.react.uimanager.UIManagerModule: finds the native view
// of a react tag (RN gives each view its tag as id) in the current activity.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class UIManagerModule extends ReactContextBaseJavaModule {
    public UIManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public View resolveView(int tag) {
        Activity activity = getCurrentActivity();
        return activity == null ? null : activity.getWindow().getDecorView().findViewById(tag);
    }
}
