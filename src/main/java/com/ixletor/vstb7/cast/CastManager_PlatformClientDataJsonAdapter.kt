/*
 * Moshi JsonAdapter that turns CastManager.PlatformClientData into a JSON object with string keys
 * "name" and "id", and back again. Reading accepts the keys in any order and skips unknown keys.
 * It throws if either value is null or missing, so a half-filled object is never built.
 */
package com.ixletor.vstb7.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CastManager_PlatformClientDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CastManager.PlatformClientData>() {
    /**
     * The position of each key here is the index that selectName returns: 0 for "name" and 1 for
     * "id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
	    "name", 
	    "id"
    )

    /**
     * One String adapter serves both fields; "name" is only the field label Moshi uses in its
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    @kotlin.Suppress("EXPERIMENTAL_IS_NOT_ENABLED")
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(52) {
	    append("GeneratedJsonAdapter(").append("CastManager.PlatformClientData").append(')') 
    }

    /**
     * Example: {"id":"a","x":1,"name":"b"} skips x and yields name "b", id "a". If a key repeats,
     * the last value wins.
     */
    override fun fromJson(reader: JsonReader): CastManager.PlatformClientData {
        var nameValue: String? = null
        var idValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val __index = reader.selectName(options)
            when (__index) {
                // A JSON null for a known key fails at once, rather than being treated as absent.
                0 -> nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The missing-key checks run only after the whole object has been read, so an object
        // without "id" fails here with missingProperty.
        return CastManager.PlatformClientData(
        name = nameValue ?: throw Util.missingProperty("name", "name", reader),
        id = idValue ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * A null value is rejected. Keys are always written as name then id, for example
     * {"name":"b","id":"a"}.
     */
    override fun toJson(writer: JsonWriter, value_: CastManager.PlatformClientData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
