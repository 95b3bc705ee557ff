/*
 * Converts Java data into React Native bridge values. convertJsonObject and convertJsonArray walk
 * org.json trees and call each other for nested containers, and displayUnitsToArray feeds each
 * CleverTap display unit's JSON through them. stringMapToWritableMap flattens a map to string
 * values, while ValueMapper and ListMapper convert plain maps, lists and arrays, recursing into
 * each other for nesting. No state is kept between calls.
 */
package app.bridge;

import android.util.Log;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeUtils {
    /**
     * Elements of types not listed below, JSONObject.NULL among them, and elements whose read
     * throws push nothing, so later elements shift down one index in the result.
     */
    private static WritableArray convertJsonArray(JSONArray jsonArray) {
        WritableArray writableArray = Arguments.createArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                Object value = jsonArray.get(i);
                if (value instanceof String) {
                    writableArray.pushString((String) value);
                } else if (value instanceof Integer) {
                    writableArray.pushInt((Integer) value);
                } else if (value instanceof Boolean) {
                    writableArray.pushBoolean((Boolean) value);
                } else if (value instanceof Long) {
                    // The Long is widened to double, which holds every long exactly only up to
                    // 2^53 in magnitude, so larger values may be rounded.
                    writableArray.pushDouble((Long) value);
                } else if (value instanceof Float || value instanceof Double) {
                    // Going through the text keeps a Float's printed value: 0.1f gives 0.1, where
                    // widening the float directly would give 0.10000000149011612. A Double comes
                    // through unchanged.
                    writableArray.pushDouble(Double.parseDouble((value.toString())));
                } else if (value instanceof JSONObject) {
                    writableArray.pushMap(convertJsonObject((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    writableArray.pushArray(convertJsonArray((JSONArray) value));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return writableArray;
    }

    /**
     * Uses the same type rules as convertJsonArray; a key whose value matches none of them,
     * JSONObject.NULL included, is left out of the map rather than set to null.
     */
    public static WritableMap convertJsonObject(JSONObject jsonObject) {
        WritableMap writableMap = Arguments.createMap();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    writableMap.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    writableMap.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    writableMap.putBoolean(key, (Boolean) value);
                } else if (value instanceof Long) {
                    writableMap.putDouble(key, (Long) value);
                } else if (value instanceof Float || value instanceof Double) {
                    writableMap.putDouble(key, Double.parseDouble((value.toString())));
                } else if (value instanceof JSONObject) {
                    writableMap.putMap(key, convertJsonObject((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    writableMap.putArray(key, convertJsonArray((JSONArray) value));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return writableMap;
    }

    public static WritableArray displayUnitsToArray(List<CleverTapDisplayUnit> list) {
        WritableArray array = Arguments.createArray();
        // A null list gives an empty array. Null units are skipped, and so is any unit for which
        // getJsonObject() yields null.
        if(list != null) for (CleverTapDisplayUnit unit : list) {
            if(unit != null && unit.getJsonObject() != null) {
                JSONObject json = unit.getJsonObject();
                // The unit's whole JSON is converted, so nested objects and arrays in it arrive as
                // nested maps and arrays in the pushed entry.
                WritableMap map = convertJsonObject(json);
                array.pushMap(map);
            }
        }
        return array;
    }

    /**
     * Every value in the result is a string made with toString after the input is wrapped in a
     * JSONObject, so {count=3, ok=true} becomes count "3" and ok "true". A null map gives an empty
     * result.
     */
    public static WritableMap stringMapToWritableMap(
        Map<String, ? extends Object> map
    ) {
        JSONObject json = map != null ?
            new JSONObject(map) : new JSONObject();
        WritableMap writableMap = Arguments.createMap();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = null;
            String value = null;
            try {
                key = keys.next().toString();
                value = json.get(key).toString();
            } catch (Throwable t) {
                Log.e("CleverTapUtils", t.getLocalizedMessage());
            }
            // Key and value are reset to null on each pass, so an entry whose read threw is
            // skipped instead of reusing the previous entry's data.
            if(key != null && value != null) {
                writableMap.putString(key, value);
            }
        }
        return writableMap;
    }

    public static class ValueMapper {
        /**
         * Returns a new map holding only key. Null becomes an explicit null entry; Boolean,
         * Double, Integer and String map to their bridge types; a Map goes through
         * mapToWritableMap; any Java array or ArrayList goes through toList to
         * listToWritableArray. A value of any other type leaves the returned map empty.
         */
        public static WritableMap buildEntry(String key, Object value) {
            WritableMap map = Arguments.createMap();
            if(value == null) map.putNull(key); else {
                if(value instanceof Boolean)
                    map.putBoolean(key, (Boolean) value);
                else if(value instanceof Double)
                    map.putDouble(key, (Double) value);
                else if(value instanceof Integer)
                    map.putInt(key, (Integer) value);
                else if(value instanceof String)
                    map.putString(key, (String) value);
                else if(value instanceof Map)
                    map.putMap(key, ValueMapper.mapToWritableMap((Map<String, Object>) value));
                else if(value.getClass().isArray() || value instanceof ArrayList)
                    map.putArray(key, ListMapper.listToWritableArray(toList(value)));
            }
            return map;
        }

        /**
         * Callers must pass an ArrayList or an array, since anything else makes Array.getLength
         * throw IllegalArgumentException. An ArrayList is returned as the same instance; an array
         * is copied element by element with primitives boxed, so int[]{1, 2} becomes a list of
         * Integer 1 and 2.
         */
        private static ArrayList toList(Object value) {
            if (value instanceof ArrayList) return (ArrayList) value;
            ArrayList list = new ArrayList();
            for (int i = 0; i < Array.getLength(value); i++) list.add(Array.get(value, i));
            return list;
        }

        /**
         * Each entry becomes a single-entry map that is merged into the result, so entries whose
         * type buildEntry rejects add no key. The map must not be null and its keys must be
         * Strings, as the cast is unchecked and a non-String key fails with ClassCastException.
         */
        public static WritableMap mapToWritableMap(Map<String, Object> map) {
            WritableMap writableMap = Arguments.createMap();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                WritableMap derived = ValueMapper.buildEntry(entry.getKey(), entry.getValue());
                writableMap.merge(derived);
            }
            return writableMap;
        }

        public static class ListMapper {
            /**
             * Uses buildEntry's type rules and recurses for nested maps, arrays and ArrayLists, so
             * [1, "a", null, [true]] keeps its shape. The checks are separate ifs, but the types
             * are disjoint and the array check needs non-null, so each element pushes at most
             * once; an element of another type pushes nothing.
             */
            public static WritableArray listToWritableArray(ArrayList list) {
                WritableArray array = Arguments.createArray();
                for (int i = 0; i < list.size(); i++) {
                    Object element = list.get(i);
                    if (element == null) array.pushNull();
                    if (element instanceof Boolean) array.pushBoolean((Boolean) element);
                    if (element instanceof Double) array.pushDouble((Double) element);
                    if (element instanceof Integer) array.pushInt((Integer) element);
                    if (element instanceof String) array.pushString((String) element);
                    if (element instanceof Map)
                        array.pushMap(ValueMapper.mapToWritableMap((Map<String, Object>) element));
                    if(element != null && (element.getClass().isArray() || element instanceof ArrayList))
                        array.pushArray(listToWritableArray(ValueMapper.toList(element)));
                }
                return array;
            }
        }
    }
}
