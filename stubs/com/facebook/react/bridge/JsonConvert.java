// Part of the React Native stand-in (no RN counterpart): converts between JSON text, plain Java
// values and bridge maps/arrays, the way the JS bridge would marshal them (numbers become Double).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonConvert {
    private JsonConvert() {}

    /** Parses JSON text into a bridge value: ReadableMap, ReadableArray, String, Double, Boolean or null. */
    public static Object fromJson(String json) {
        try {
            return fromJava(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad JSON: " + json, e);
        }
    }

    /** Turns a plain Java value (Map, List, array, org.json value, number, ...) into a bridge value. */
    public static Object fromJava(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof ReadableMap || value instanceof ReadableArray) return value;
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean || value instanceof String) return value;
        if (value instanceof CharSequence || value instanceof Enum) return value.toString();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            WritableNativeMap map = new WritableNativeMap();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.values.put(key, fromJava(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            WritableNativeArray list = new WritableNativeArray();
            for (int i = 0; i < array.length(); i++) list.values.add(fromJava(array.opt(i)));
            return list;
        }
        if (value instanceof Map) {
            WritableNativeMap map = new WritableNativeMap();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.values.put(String.valueOf(entry.getKey()), fromJava(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            WritableNativeArray list = new WritableNativeArray();
            for (Object element : (Collection<?>) value) list.values.add(fromJava(element));
            return list;
        }
        if (value.getClass().isArray()) {
            WritableNativeArray list = new WritableNativeArray();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) list.values.add(fromJava(java.lang.reflect.Array.get(value, i)));
            return list;
        }
        return value.toString();
    }

    /** Turns a bridge value into plain Java (HashMap / ArrayList), as toHashMap/toArrayList do. */
    static Object toJava(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
        return value;
    }

    /** JSON text of a value as JavaScript would see it. */
    public static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value instanceof ReadableNativeMap) {
            value = ((ReadableNativeMap) value).values;
        } else if (value instanceof ReadableNativeArray) {
            value = ((ReadableNativeArray) value).values;
        } else if (value instanceof ReadableMap) {
            value = ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            value = ((ReadableArray) value).toArrayList();
        }
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                out.append(JSONObject.quote(String.valueOf(entry.getKey()))).append(':');
                write(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) out.append(',');
                write(out, list.get(i));
            }
            out.append(']');
        } else if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            // Whole numbers below 1e15 in size are written without a fraction, as JavaScript
            // prints them (3.0 gives 3); a Double at or above that, such as 1e16, comes out in
            // Java's form 1.0E16, where JavaScript would print 10000000000000000.
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                out.append((long) d);
            } else {
                out.append(value);
            }
        } else if (value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof String) {
            out.append(JSONObject.quote((String) value));
        } else {
            Object bridged = fromJava(value);
            if (bridged instanceof String) {
                out.append(JSONObject.quote((String) bridged));
            } else {
                write(out, bridged);
            }
        }
    }

    /** A JSON array text as a list of bridge values (the arguments of a native method call). */
    static List<Object> argumentsFromJson(String json) {
        Object parsed = json == null || json.trim().isEmpty() ? new WritableNativeArray() : fromJson(json);
        if (parsed instanceof ReadableNativeArray) {
            return new ArrayList<>(((ReadableNativeArray) parsed).values);
        }
        List<Object> single = new ArrayList<>();
        single.add(parsed);
        return single;
    }
}
