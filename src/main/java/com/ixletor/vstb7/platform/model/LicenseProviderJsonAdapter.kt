/*
 * Reads and writes LicenseProvider as a JSON object with "provider" and "version" keys, both of
 * which must be present and must be non-null strings. fromJson matches keys by their index in
 * options, skips unknown keys, and builds the object once the closing brace is read.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Collections as SetUtil

import com.squareup.moshi.internal.Util as JsonUtil

class LicenseProviderJsonAdapter(moshi: Moshi) : JsonAdapter<LicenseProvider>() {

    private val options: JsonReader.Options = JsonReader.Options.of("provider", "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, SetUtil.emptySet(), "provider")

    /**
     * 37 is the exact length of the result: 21 characters for the prefix, 15 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter(").append("LicenseProvider").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): LicenseProvider {
        reader.beginObject()
        var provider: String? = null
        var version: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws immediately. A missing key throws only after endObject, in
                // the constructor call below.
                0 -> provider = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "provider", "provider",
                    reader
                )
                1 -> version = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "version", "version",
                    reader
                )
            }
        }
        reader.endObject()
        return LicenseProvider(
            provider = provider ?: throw JsonUtil.missingProperty("provider", "provider", reader),
            version = version ?: throw JsonUtil.missingProperty("version", "version", reader)
        )
    }

    /**
     * Writes both keys in a fixed order. A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LicenseProvider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
