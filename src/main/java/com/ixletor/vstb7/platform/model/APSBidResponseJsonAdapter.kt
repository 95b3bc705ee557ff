/*
 * Reads and writes APSBidResponse JSON with Moshi, delegating each field to a child adapter built
 * once in the constructor. fromJson fills nullable locals while scanning keys and builds the
 * response only after the whole object is consumed. toJson writes the five fields back in a fixed
 * order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class APSBidResponseJsonAdapter(moshi: Moshi) : JsonAdapter<APSBidResponse>() {
  /**
   * The order here must match the branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ext", "cur", "instrPixelURL",
      "id", "seatbid")

  private val aPSResponseExtensionAdapter: JsonAdapter<APSResponseExtension> =
      moshi.adapter<APSResponseExtension>(APSResponseExtension::class.java, emptySet(), "extension")

  /**
   * One non-null String adapter serves currency, instrPixelURL and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "currency")

  private val listOfAPSSeatBidAdapter: JsonAdapter<List<APSSeatBid>> =
      moshi.adapter<List<APSSeatBid>>(Types.newParameterizedType(List::class.java,
      APSSeatBid::class.java), emptySet(), "seatBids")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("APSBidResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): APSBidResponse {
    var extension: APSResponseExtension? = null
    var currency: String? = null
    var instrPixelURL: String? = null
    var id: String? = null
    var seatBids: List<APSSeatBid>? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a null value fails immediately; a key never seen fails only after
          // endObject, through missingProperty.
          extension = aPSResponseExtensionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extension", "ext", reader)
        }
        1 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "cur",
              reader)
        }
        2 -> {
          instrPixelURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrPixelURL",
              "instrPixelURL", reader)
        }
        3 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        4 -> {
          seatBids = listOfAPSSeatBidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seatBids",
              "seatbid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // None of the five properties has a default, so the plain constructor is called directly, with
    // no bitmask or reflective path. For example, JSON missing seatbid throws an error naming
    // seatBids and seatbid.
    return APSBidResponse(
      extension = extension ?: throw Util.missingProperty("extension", "ext", reader),
      currency = currency ?: throw Util.missingProperty("currency", "cur", reader),
      instrPixelURL = instrPixelURL ?: throw Util.missingProperty("instrPixelURL", "instrPixelURL",
          reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      seatBids = seatBids ?: throw Util.missingProperty("seatBids", "seatbid", reader)
    )
  }

  /**
   * All five properties are non-null types, so each name written below is always followed by a
   * value.
   */
  override fun toJson(writer: JsonWriter, value_: APSBidResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ext")
    aPSResponseExtensionAdapter.toJson(writer, value_.extension)
    writer.name("cur")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("instrPixelURL")
    stringAdapter.toJson(writer, value_.instrPixelURL)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("seatbid")
    listOfAPSSeatBidAdapter.toJson(writer, value_.seatBids)
    writer.endObject()
  }
}
