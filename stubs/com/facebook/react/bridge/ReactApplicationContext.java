// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext: the ReactContext
// wrapping the application, handed to every package and module.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
