/*
 * Converts between JSON objects and StreamSidebandMetadata, mapping the JSON key "timestamp" to
 * the timestampMs property while name and properties keep their names. Reading scans keys in any
 * order into nullable locals and checks the required ones only after the object ends; writing
 * always emits all three keys. The three delegate adapters come from the given Moshi instance, so
 * its adapters decide how strings, longs and the untyped property map are read.
 */
package com.ixletor.vstb7.player.triton.internal.sbm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads the "name", "timestamp" and "properties" keys of a sideband metadata event. Name and
 * timestamp are required; missing properties give an empty map.
 */
class StreamSidebandMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<StreamSidebandMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "timestamp", "properties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestampMs")

    private val propertiesAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties"
    )

    override fun toString(): String = "GeneratedJsonAdapter(StreamSidebandMetadata)"

    override fun fromJson(reader: JsonReader): StreamSidebandMetadata {
        reader.beginObject()
        var name: String? = null
        var timestampMs: Long? = null
        var properties: Map<String, Any?>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 name, 1 timestamp, 2 properties) or
            // -1. For an unknown key both the name and the value are skipped, which leaves the
            // reader on the next pair. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> timestampMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampMs", "timestamp", reader)
                // An explicit JSON null for properties is accepted and ends up as an empty map. A
                // null name or timestamp throws as soon as it is read.
                2 -> properties = propertiesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StreamSidebandMetadata(
            name ?: throw Util.missingProperty("name", "name", reader),
            timestampMs ?: throw Util.missingProperty("timestampMs", "timestamp", reader),
            properties ?: emptyMap()
        )
    }

    override fun toJson(writer: JsonWriter, value_: StreamSidebandMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestampMs)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
