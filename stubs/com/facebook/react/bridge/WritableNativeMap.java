// Stand-in for React Native's com.facebook.react.bridge.WritableNativeMap (see ReadableNativeMap).
package com.facebook.react.bridge;

import java.util.Map;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    @Override
    public void putNull(String key) { values.put(key, null); }

    @Override
    public void putBoolean(String key, boolean value) { values.put(key, value); }

    @Override
    public void putDouble(String key, double value) { values.put(key, value); }

    @Override
    public void putInt(String key, int value) { values.put(key, (double) value); }

    @Override
    public void putString(String key, String value) { values.put(key, value); }

    @Override
    public void putMap(String key, ReadableMap value) { values.put(key, value); }

    @Override
    public void putArray(String key, ReadableArray value) { values.put(key, value); }

    @Override
    public void merge(ReadableMap source) {
        ReadableMapKeySetIterator keys = source.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            // Any ReadableMap is accepted here, its values converted through toHashMap, while RN's
            // WritableNativeMap.merge asserts the source is a ReadableNativeMap.
            values.put(key, source instanceof ReadableNativeMap
                    ? ((ReadableNativeMap) source).values.get(key)
                    : JsonConvert.fromJava(source.toHashMap().get(key)));
        }
    }

    static WritableNativeMap of(Map<String, ?> map) {
        WritableNativeMap result = new WritableNativeMap();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            result.values.put(entry.getKey(), JsonConvert.fromJava(entry.getValue()));
        }
        return result;
    }
}
