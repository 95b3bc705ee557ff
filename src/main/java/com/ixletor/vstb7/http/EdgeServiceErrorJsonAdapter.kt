/*
 * Converts EdgeServiceError to and from JSON with Moshi, handing the nested header object to the
 * adapter Moshi supplies for Header. fromJson walks the object's keys, keeps only "header" and
 * skips the rest, then builds the value. toJson writes that single field.
 */
package com.ixletor.vstb7.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class EdgeServiceErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EdgeServiceError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("header")

  private val headerAdapter: JsonAdapter<Header> = moshi.adapter(Header::class.java, emptySet(),
      "header")

  /**
   * The capacity of 38 matches the output exactly: 21 characters of prefix, 16 of the class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EdgeServiceError").append(')')
  }

  override fun fromJson(reader: JsonReader): EdgeServiceError {
    var header: Header? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, and a repeated key keeps the last value read.
        0 -> header = headerAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("header_", "header", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EdgeServiceError(
        header = header ?: throw JsonErrors.missingProperty("header_", "header", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EdgeServiceError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.endObject()
  }
}
