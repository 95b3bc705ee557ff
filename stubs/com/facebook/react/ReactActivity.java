// Stand-in for React Native's com.facebook.react.ReactActivity: the activity hosting the React root
// view. No JS bundle runs on a JVM, so its root view shows the main component's name and what the
// host registered (native modules and view managers); it reports resume/destroy to the host.
package com.facebook.react;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

public abstract class ReactActivity extends AppCompatActivity {
    protected String getMainComponentName() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No JavaScript runs here: where React Native starts the main component in a
        // ReactRootView, this onCreate only lists the component name, each native module with its
        // @ReactMethod names and each view manager as text lines.
        ReactInstanceManager manager = getReactInstanceManager();
        manager.createReactContextInBackground();
        ReactContext context = manager.getCurrentReactContext();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addLine(root, "React Native app: " + getMainComponentName());
        for (NativeModule module : context.getNativeModuleRegistry().getAllModules()) {
            addLine(root, "Native module " + module.getName() + ": "
                    + String.join(", ", NativeModuleRegistry.methodNames(module)));
        }
        for (ViewManager<?, ?> viewManager : manager.getViewManagers()) {
            addLine(root, "View manager " + viewManager.getName());
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
    }

    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        root.addView(line);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactInstanceManager().onHostDestroy(this);
    }
}
