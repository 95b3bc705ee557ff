/*
 * Converts React Native bridge arrays to plain Kotlin arrays and back. Nested maps go through
 * MapUtil.toMap, which calls back into toArray for arrays inside maps.
 */
package com.ixletor.util

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableNativeArray

class ArrayUtil {
    companion object {
        /**
         * Keeps positions: the result has one slot per element, and numbers always come out as
         * Double, so 3 reads back as 3.0. A null nested map or array, or an unlisted type, leaves
         * that slot null.
         */
        fun toArray(readableArray: ReadableArray): Array<Any?> {
            val resultArray: Array<Any?> = arrayOfNulls(readableArray.size())
            val size = readableArray.size()
            for (i in 0 until size) {
                val type: ReadableType = readableArray.getType(i)
                when (type) {
                    ReadableType.Null ->   resultArray[i] = null
                    ReadableType.Boolean -> resultArray[i] = readableArray.getBoolean(i)
                    ReadableType.Number -> resultArray[i] = readableArray.getDouble(i)
                    ReadableType.String -> resultArray[i] = readableArray.getString(i)
                    ReadableType.Map -> {
                        val map = readableArray.getMap(i)
                        if (map != null) {
                            resultArray[i] = MapUtil.toMap(map)
                        }
                    }
                    ReadableType.Array -> {
                        val subArray = readableArray.getArray(i)
                        if (subArray != null) {
                            resultArray[i] = toArray(subArray)
                        }
                    }
                    else -> {}
                }
            }
            return resultArray
        }
        fun toLongArray(readableArray: ReadableArray): Array<Long> {
            var longList = ArrayList<Long>()
            for (i in 0 until readableArray.size()) {
                // Each element is read as an Int and then widened, so values are limited to the
                // Int range before conversion.
                longList.add(readableArray.getInt(i).toLong())
            }

            return longList.toTypedArray()
        }
        /**
         * Only String, Boolean, Int and Double items are pushed. Nulls, nested arrays, maps and
         * other number types are skipped, so the result can be shorter than the input and later
         * items move to lower indices.
         */
        fun toWritableArray(array: Array<Any?>) : WritableArray{
            val writableArray = WritableNativeArray()
            array.forEach { item ->
                when (item){
                    is String -> {
                        writableArray.pushString(item);
                    }
                    is Boolean -> {
                        writableArray.pushBoolean(item);
                    }
                    is Int ->{
                        writableArray.pushInt(item);
                    }
                    is Double ->{
                        writableArray.pushDouble(item);
                    }
                }
            }
            return writableArray;
        }
    }
}
