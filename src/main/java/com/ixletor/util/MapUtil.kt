/*
 * Converts React Native bridge maps into JSON or plain Kotlin maps, and Kotlin maps back into
 * bridge maps, passing array values to ArrayUtil. toMap and ArrayUtil.toArray call each other to
 * walk nested data. toReadableMap hands arrays to ArrayUtil.toWritableArray and nested maps to
 * convertNativeMapToWritableMap. getSafeDouble and getSafeInt return the given default when the
 * key is absent instead of reading it.
 */
package com.ixletor.util

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeMap
import com.ixletor.convertNativeMapToWritableMap
import org.json.JSONArray
import org.json.JSONObject

class MapUtil {
    companion object {
            fun ReadableMap.getSafeDouble(key: String, defaultValue: Double): Double =
                    if (hasKey(key)) getDouble(key) else defaultValue

            fun ReadableMap.getSafeInt(key: String, defaultValue: Int): Int =
                    if (hasKey(key)) getInt(key) else defaultValue
        /**
         * Builds JSON array text with one single-key object per map entry, in iterator order, then
         * parses it. A number 1 under key a becomes {"a": "1.0"}, and booleans and nulls are also
         * written as quoted strings, so their types are not kept.
         */
        fun toJsonArray(readableMap: ReadableMap): JSONArray {
            val mapIterator = readableMap.keySetIterator()
            val result = StringBuilder()
            result.append("[")
            while (mapIterator.hasNextKey()) {
                val key: String = mapIterator!!.nextKey()
                val keyType: ReadableType? = readableMap.getType(key)
                when (keyType){
                    ReadableType.Null ->   result.append("{\"").append(key).append("\": ").append("\"null\"},")
                    ReadableType.Boolean -> result.append("{\"").append(key).append("\": ").append("\"" + readableMap.getBoolean(key) + "\"}" + ",")
                    ReadableType.Number -> result.append("{\"").append(key).append("\": ").append("\"" + readableMap.getDouble(key) + "\"}" + ",")
                    ReadableType.String -> {
                        // A string value starting with { is parsed as a JSONObject and embedded as
                        // an object rather than a quoted string. The JSONObject constructor throws
                        // JSONException if the text is not a valid object.
                        if (readableMap.getString(key)?.startsWith("{", false) == true){
                            result.append(
                                    "{\""
                            ).append(
                                    key
                            ).append(
                                    "\": "
                            ).append(
                                    readableMap.getString(key)?.let { JSONObject(it) }
                            ).append("},")
                        }
                        else {
                            result.append(
                                    "{\""
                            ).append(key
                            ).append(
                                    "\": "
                            ).append(
                                    "\"" + readableMap.getString(key) + "\"}" + ","
                            )
                        }
                    }
                    null ->{
                        //ignore
                    }
                    // Nested maps and arrays add no element, so their keys are absent from the
                    // result.
                    ReadableType.Map -> {
                    }
                    ReadableType.Array -> {
                    }
                }
            }
            result.append("]")

            // The built text is printed to standard output before it is parsed.
            println("[MapUtil] Json String:")
            println(result)
            return JSONArray(result.toString())
        }
        /**
         * Keeps every key, including those with null values. Numbers become Double, and nested
         * maps and arrays are converted recursively, with a null nested value stored as null.
         */
        fun toMap(readableMap: ReadableMap) : Map<String, Any?> {
            val resultMap: HashMap<String, Any?> = HashMap()
            val keyIterator = readableMap.keySetIterator()

            while (keyIterator.hasNextKey()) {
                val key: String = keyIterator.nextKey()
                val type: ReadableType = readableMap.getType(key)

                when (type) {
                    ReadableType.Null -> resultMap.put(key, null)
                    ReadableType.Boolean -> resultMap.put(key, readableMap.getBoolean(key))
                    ReadableType.Number -> resultMap.put(key, readableMap.getDouble(key))
                    ReadableType.String -> resultMap.put(key, readableMap.getString(key))
                    ReadableType.Map -> {
                        val subMap: ReadableMap? = readableMap.getMap(key)
                        resultMap.put(key, if (subMap != null) toMap(subMap) else null)
                    }
                    ReadableType.Array -> {
                        val subArray = readableMap.getArray(key)
                        resultMap.put(key, if (subArray != null) ArrayUtil.toArray(subArray) else null)
                    }
                    else -> {}
                }
            }

            return resultMap
        }

        /**
         * The checks run in order, so every Number, Int and Long included, is stored as a double,
         * for example 5 becomes 5.0. Values of other types, including null, are skipped and their
         * keys are left out.
         */
        fun toReadableMap(hashmap: Map<String, Any?>): ReadableMap{
            val writableMap = WritableNativeMap();
            hashmap.forEach { (key, value) ->
                when (value){
                    is String -> {
                        writableMap.putString(key, value);
                    }
                    is Boolean -> {
                        writableMap.putBoolean(key, value);
                    }
                    is Number ->{
                        writableMap.putDouble(key, value.toDouble());
                    }
                    is Map<*,*> ->{
                        writableMap.putMap(key, convertNativeMapToWritableMap(value as Map<String, Any>));
                    }
                    is ArrayList<*> ->{
                        // An ArrayList is turned into an array first because
                        // ArrayUtil.toWritableArray accepts only arrays. Other List types match
                        // none of the branches.
                        var obj = value.toTypedArray();
                        writableMap.putArray(key, ArrayUtil.toWritableArray(obj));
                    }
                    is Array<*> -> {
                        writableMap.putArray(key, ArrayUtil.toWritableArray(value as Array<Any?>));
                    }
                }
            }
            return writableMap;
        }
    }
}
