/*
 * Converts a ResponseError to and from a JSON object with the keys "code" and "description".
 * Reading walks the object's keys once, stores each known value in a nullable local and skips
 * unknown keys. After the object closes, it builds the result and fails if either key was absent.
 * Writing always emits both keys in the same order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as Util

/**
 * JSON Adapter for {@link ResponseError}.
 */
internal class ResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "description")

  override fun fromJson(reader: JsonReader): ResponseError {
    var code: Int? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options (0 for "code", 1 for "description"), or -1 for
      // any other key, whose name and value are then skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null here throws at once, while a missing key is only detected after the whole
        // object is read.
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "code", "code", reader)

        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
      }
    }
    reader.endObject()

    return ResponseError(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty(
            "description", "description", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null, so callers needing nulls must wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ResponseError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.endObject()
  }

  /**
   * The capacity 35 matches the result's length: 21 characters for "GeneratedJsonAdapter(", 13 for
   * "ResponseError" and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ResponseError").append(')')
  }
}
