/*
 * Maps ErrorDetail to and from a JSON object with two string keys, code and description, both read
 * through one String adapter from Moshi. fromJson ignores unknown keys and rejects null or absent
 * values. toJson writes both keys in that order.
 */
package com.ixletor.vstb7.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class ErrorDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * 33 is 21 for the prefix, plus 11 for ErrorDetail, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ErrorDetail").append(')')
  }

  override fun fromJson(reader: JsonReader): ErrorDetail {
    var code: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is code and 1 is description, following the options list, while -1 means the key
      // is not in that list.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("code", "code", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("description", "description",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorDetail(
        code = code ?: throw JsonErrors.missingProperty("code", "code", reader),
        description = description ?: throw JsonErrors.missingProperty("description", "description", reader)
    )
  }

  /**
   * Null input throws, so callers that need null support must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ErrorDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
