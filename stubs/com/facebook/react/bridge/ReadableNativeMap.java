// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeMap: the values live in a
// java.util.LinkedHashMap (numbers as Double, as the JS bridge delivers them) instead of C++ memory.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReadableNativeMap implements ReadableMap {
    protected final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    private Object require(String name) {
        // A missing key throws IllegalArgumentException here, where RN's ReadableNativeMap throws
        // its NoSuchKeyException.
        if (!values.containsKey(name)) {
            throw new IllegalArgumentException("No such key: " + name);
        }
        Object value = values.get(name);
        if (value == null) {
            throw new IllegalArgumentException("Value for " + name + " is null");
        }
        return value;
    }

    @Override
    public boolean hasKey(String name) { return values.containsKey(name); }

    @Override
    public boolean isNull(String name) { return values.get(name) == null; }

    @Override
    public ReadableType getType(String name) { return ReadableType.of(values.get(name)); }

    @Override
    public String getString(String name) {
        // A missing key gives null here, where RN throws NoSuchKeyException; getMap and getArray
        // below do the same.
        Object value = values.get(name);
        return value == null ? null : (String) value;
    }

    @Override
    public int getInt(String name) { return ((Number) require(name)).intValue(); }

    @Override
    public double getDouble(String name) { return ((Number) require(name)).doubleValue(); }

    @Override
    public boolean getBoolean(String name) { return (Boolean) require(name); }

    @Override
    public ReadableMap getMap(String name) { return (ReadableMap) values.get(name); }

    @Override
    public ReadableArray getArray(String name) { return (ReadableArray) values.get(name); }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = new ArrayList<>(values.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() { return keys.hasNext(); }

            @Override
            public String nextKey() { return keys.next(); }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(entry.getKey(), JsonConvert.toJava(entry.getValue()));
        }
        return map;
    }

    @Override
    public String toString() { return JsonConvert.toJson(this); }
}
