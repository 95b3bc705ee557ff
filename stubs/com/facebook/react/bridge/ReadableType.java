// Stand-in for React Native's com.facebook.react.bridge.ReadableType: the JS type of a value.
package com.facebook.react.bridge;

/**
 * React Native's ReadableType is a plain enum; this stub adds of(), which classifies stored
 * values.
 */
public enum ReadableType {
    Null, Boolean, Number, String, Map, Array;

    static ReadableType of(Object value) {
        if (value == null) return Null;
        if (value instanceof Boolean) return Boolean;
        if (value instanceof Number) return Number;
        if (value instanceof CharSequence) return String;
        if (value instanceof ReadableMap) return Map;
        if (value instanceof ReadableArray) return Array;
        throw new IllegalArgumentException("not a bridge value: " + value.getClass().getName());
    }
}
