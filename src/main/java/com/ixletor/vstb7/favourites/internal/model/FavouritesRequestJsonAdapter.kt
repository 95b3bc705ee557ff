/*
 * Converts FavouritesRequest to and from a JSON object with one "itemId" string field. fromJson
 * reads the object key by key and builds the request only after the whole object is consumed,
 * while toJson writes that single field.
 */
package com.ixletor.vstb7.favourites.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FavouritesRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavouritesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FavouritesRequest").append(')') }

  override fun fromJson(reader: JsonReader): FavouritesRequest {
    var itemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "itemId" and -1 for any other key; if "itemId" appears twice, the
      // later value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails only after the loop, when
        // the request is built.
        0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
            "itemId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FavouritesRequest(
        itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavouritesRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.endObject()
  }
}
