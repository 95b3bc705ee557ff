/*
 * Converts a SingleDataResponse to and from a JSON object with "header" and "data" keys. The type
 * of the data payload is supplied at construction time, and the adapter for it is looked up from
 * that type. The header is required and must not be null. The data is optional and may be null.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as Util
import java.lang.reflect.Type

/**
 * JSON Adapter for {@link SingleDataResponse}.
 */
internal class SingleDataResponseJsonAdapter<Data>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<SingleDataResponse<Data>>() {
  /**
   * Exactly one type must be given, the type argument for Data; any other count fails construction
   * with IllegalArgumentException.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [Data], but " +
          "received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("header", "data")

  private val responseHeaderAdapter: JsonAdapter<ResponseHeader> =
      moshi.adapter(ResponseHeader::class.java, emptySet(), "header")

  /**
   * Resolved from types[0], so the data's JSON form depends entirely on whatever adapter the Moshi
   * instance returns for that type.
   */
  private val nullableDataNullableAnyAdapter: JsonAdapter<Data> =
      moshi.adapter(types[0], emptySet(), "data")

  override fun fromJson(reader: JsonReader): SingleDataResponse<Data> {
    var header: ResponseHeader? = null
    var data: Data? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          header = responseHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
              "header", reader)
        }

        // Unlike the header, a JSON null here is accepted. A missing or null "data" leaves data
        // null, and it is passed on through the unchecked cast below.
        1 -> data = nullableDataNullableAnyAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return SingleDataResponse(
        header = header ?: throw Util.missingProperty("header_", "header", reader),
        data = data as Data
    )
  }

  /**
   * Both keys are always written; a null data value goes to the data adapter as-is.
   */
  override fun toJson(writer: JsonWriter, value_: SingleDataResponse<Data>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("header")
    responseHeaderAdapter.toJson(writer, value_.header)

    writer.name("data")
    nullableDataNullableAnyAdapter.toJson(writer, value_.data)

    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("SingleDataResponse").append(')')
  }
}
