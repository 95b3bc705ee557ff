/*
 * Converts ClientID to and from a JSON object whose single key "deviceId" carries the id string,
 * reading and writing the value through Moshi's String adapter. For example, {"deviceId":"abc"}
 * becomes ClientID(id = "abc"), and any other keys are skipped.
 */
package com.ixletor.vstb7.streamconcurrency.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClientIDJsonAdapter(moshi: Moshi) : JsonAdapter<ClientID>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ClientID").append(')')
    }

    override fun fromJson(reader: JsonReader): ClientID {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Index 0 is "deviceId". An explicit JSON null fails here, and a repeated key
                    // overwrites the value read earlier.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "deviceId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails when no "deviceId" key was read, so the constructor always gets a non-null id.
        return ClientID(id = id ?: throw Util.missingProperty("id", "deviceId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ClientID?) {
        // A null ClientID is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
