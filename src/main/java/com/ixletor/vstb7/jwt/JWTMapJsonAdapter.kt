/*
 * Converts between JSON objects and String-keyed maps with Moshi. When writing, numbers and
 * booleans keep their JSON types and BufferedSource contents are copied in as raw JSON. Any other
 * value is written as its toString text.
 */
package com.ixletor.vstb7.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.BufferedSource

import java.util.LinkedHashMap

class JWTMapJsonAdapter : JsonAdapter<Map<String, Any>>() {

    /**
     * Never calls beginObject or endObject, so the reader must already be positioned inside the
     * object.
     */
    override fun fromJson(reader: JsonReader): Map<String, Any>? {
        val map = LinkedHashMap<String, Any>()
        while (reader.hasNext()) {
            val key = reader.nextName()
            val value = reader.readJsonValue() as Any
            map.put(key, value)
        }

        return map
    }

    override fun toJson(writer: JsonWriter, value: Map<String, Any>?) {
        writer.beginObject()

        value?.forEach { (k, v) ->
            writer.name(k)
            when (v) {
                is Number -> writer.value(v)
                is Boolean -> writer.value(v)
                is BufferedSource -> writer.value(v)
                else -> writer.value(v.toString())
            }
        }

        writer.endObject()
    }

}
