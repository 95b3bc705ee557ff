/*
 * Converts a NoDataResponse to and from a JSON object whose only kept field is header, handled by
 * the ResponseHeader adapter from the given Moshi. Any other name, including a data field, is
 * skipped along with its value while reading.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NoDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NoDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("header")

  private val responseHeaderAdapter: JsonAdapter<ResponseHeader> =
      moshi.adapter<ResponseHeader>(ResponseHeader::class.java, emptySet(), "header")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NoDataResponse").append(')') }

  public override fun fromJson(reader: JsonReader): NoDataResponse {
    var header: ResponseHeader? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null header fails here, before the loop ends, while an absent one fails below when the
        // response is built.
        0 -> header = responseHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
            "header", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NoDataResponse(
        header = header ?: throw Util.missingProperty("header_", "header", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: NoDataResponse?) {
    // Null is refused here instead of being written as JSON null. Callers who want that must wrap
    // this adapter with nullSafe.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    responseHeaderAdapter.toJson(writer, `value`.header)
    writer.endObject()
  }
}
