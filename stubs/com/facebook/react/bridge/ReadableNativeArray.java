// Stand-in for React Native's com.facebook.react.bridge.ReadableNativeArray: the values live in a
// java.util.ArrayList (numbers as Double) instead of C++ memory.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Values sit in a list that WritableNativeArray fills; toArrayList builds a new list, each element
 * passed through JsonConvert, rather than handing out that list.
 */
public class ReadableNativeArray implements ReadableArray {
    protected final ArrayList<Object> values = new ArrayList<>();

    @Override
    public int size() { return values.size(); }

    @Override
    public boolean isNull(int index) { return values.get(index) == null; }

    @Override
    public ReadableType getType(int index) { return ReadableType.of(values.get(index)); }

    @Override
    public String getString(int index) { return (String) values.get(index); }

    @Override
    public int getInt(int index) { return ((Number) values.get(index)).intValue(); }

    @Override
    public double getDouble(int index) { return ((Number) values.get(index)).doubleValue(); }

    @Override
    public boolean getBoolean(int index) { return (Boolean) values.get(index); }

    @Override
    public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }

    @Override
    public ReadableArray getArray(int index) { return (ReadableArray) values.get(index); }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(JsonConvert.toJava(value));
        }
        return list;
    }

    @Override
    public String toString() { return JsonConvert.toJson(this); }
}
