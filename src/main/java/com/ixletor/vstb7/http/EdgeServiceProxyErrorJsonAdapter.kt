/*
 * Reads and writes EdgeServiceProxyError as a JSON object with Moshi. One shared String adapter
 * handles code, type and message, and an int adapter handles errorCode. fromJson collects each
 * known key into a nullable local and builds the value only after the whole object is consumed, so
 * a missing key is reported after reading ends. toJson writes the four fields in declaration
 * order.
 */
package com.ixletor.vstb7.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class EdgeServiceProxyErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EdgeServiceProxyError>() {
  /**
   * selectName returns the position of the key in this list, so the when branches 0 to 3 in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "errorCode", "type",
      "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "errorCode")

  /**
   * 43 is 21 for the prefix, plus 21 for the class name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EdgeServiceProxyError").append(')')
  }

  override fun fromJson(reader: JsonReader): EdgeServiceProxyError {
    var code: String? = null
    var errorCode: Int? = null
    var type: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("code", "code", reader)
        // Uses the adapter for the primitive int type, and a JSON null throws rather than leaving
        // errorCode unset.
        1 -> errorCode = intAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("errorCode", "errorCode", reader)

        2 -> type = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type", "type", reader)
        3 -> message = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so when several keys are absent the error names the first of
    // code, errorCode, type and message.
    return EdgeServiceProxyError(
        code = code ?: throw JsonErrors.missingProperty("code", "code", reader),
        errorCode = errorCode ?: throw JsonErrors.missingProperty("errorCode", "errorCode", reader),
        type = type ?: throw JsonErrors.missingProperty("type", "type", reader),
        message = message ?: throw JsonErrors.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EdgeServiceProxyError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("errorCode")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
