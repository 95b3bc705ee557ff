// Stand-in for React Native's com.facebook.react.bridge.WritableNativeArray (see ReadableNativeArray).
package com.facebook.react.bridge;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
    @Override
    public void pushNull() { values.add(null); }

    @Override
    public void pushBoolean(boolean value) { values.add(value); }

    @Override
    public void pushDouble(double value) { values.add(value); }

    @Override
    public void pushInt(int value) { values.add((double) value); }

    @Override
    public void pushString(String value) { values.add(value); }

    /**
     * Any ReadableMap is stored as given here, while React Native rejects a map that is not a
     * native one.
     */
    @Override
    public void pushMap(ReadableMap value) { values.add(value); }

    @Override
    public void pushArray(ReadableArray value) { values.add(value); }
}
