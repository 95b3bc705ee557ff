// Stand-in for React Native's com.facebook.react.uimanager.SimpleViewManager: a ViewManager whose
// views have no children managed by React.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
