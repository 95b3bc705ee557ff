/*
 * Converts UserAuthorizationData to and from a JSON object with a single accessToken string, and
 * hands the string itself to an adapter taken from the given Moshi. Reading matches keys against a
 * prepared options table and skips unknown keys. It fails when accessToken is null or absent.
 * Writing requires a non-null value.
 */
package com.ixletor.vstb7.platform

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserAuthorizationDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserAuthorizationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")
    private val accessTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun toString(): String {
     // Capacity 43 matches the output exactly: 21 characters for "GeneratedJsonAdapter(", 21 for
     // the type name and 1 for ")".
     val bufferSize = 43
     val builder = StringBuilder(bufferSize)
     builder.append("GeneratedJsonAdapter(").append("UserAuthorizationData").append(')')
     return builder.toString()
    }

    override fun fromJson(reader: JsonReader): UserAuthorizationData {
        reader.beginObject()
        var accessToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1 -> {
                reader.skipName()
                reader.skipValue()
            }
                 0 -> {
                accessToken = accessTokenAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("accessToken", "accessToken", reader)
           }
        }
      }
        reader.endObject()
        return UserAuthorizationData(
            accessToken =  accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserAuthorizationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        accessTokenAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

}
