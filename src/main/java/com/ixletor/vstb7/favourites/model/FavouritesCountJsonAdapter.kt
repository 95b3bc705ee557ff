/*
 * Converts FavouritesCount to and from a JSON object holding one integer "count" field. The int
 * adapter comes from the given Moshi instance. fromJson collects the field while walking the
 * object and builds the result once the object closes, and toJson writes only that field.
 */
package com.ixletor.vstb7.favourites.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FavouritesCountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavouritesCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FavouritesCount").append(')') }

  override fun fromJson(reader: JsonReader): FavouritesCount {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown keys are skipped, so a response with extra fields still parses; a null "count"
        // throws here, while a missing one throws below at construction.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FavouritesCount(
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavouritesCount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
