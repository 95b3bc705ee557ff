// Stand-in for React Native's com.facebook.react.uimanager.ViewManager: creates the native view
// behind a JS component named getName() and applies its @ReactProp props (see setProperties).
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.JsonConvert;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public void onDropViewInstance(T view) {
    }

    /** Called once a batch of props has been set on the view. */
    protected void onAfterUpdateTransaction(T view) {
    }

    /** Creates the view with the given react tag (RN uses the tag as the view id). */
    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /** Calls the @ReactProp setter of each prop in props; an unknown prop is refused. */
    public void setProperties(T view, ReadableMap props) {
        ReadableMapKeySetIterator keys = props.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            Method setter = null;
            for (Method method : getClass().getMethods()) {
                ReactProp prop = method.getAnnotation(ReactProp.class);
                if (prop != null && prop.name().equals(key)) setter = method;
            }
            if (setter == null) throw new IllegalArgumentException(getName() + " has no prop " + key);
            Class<?> type = setter.getParameterTypes()[1];
            Object value = props.isNull(key) ? null
                    : type == ReadableMap.class ? props.getMap(key)
                    : type == ReadableArray.class ? props.getArray(key)
                    : type == String.class ? props.getString(key)
                    : type == boolean.class || type == Boolean.class ? (Object) props.getBoolean(key)
                    : type == int.class || type == Integer.class ? (Object) props.getInt(key)
                    : type == float.class || type == Float.class ? (Object) (float) props.getDouble(key)
                    : type == double.class || type == Double.class ? (Object) props.getDouble(key)
                    : JsonConvert.fromJson(JsonConvert.toJson(props.toHashMap().get(key)));
            try {
                setter.invoke(this, view, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(getName() + "." + key + ": " + e.getCause(), e.getCause());
            }
        }
        onAfterUpdateTransaction(view);
    }
}
