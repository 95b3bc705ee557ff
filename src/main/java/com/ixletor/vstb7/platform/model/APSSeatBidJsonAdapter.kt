/*
 * Reads and writes APSSeatBid as a JSON object with the single key "bid". Each list element goes
 * through the adapter Moshi resolves for List<APSBid>. fromJson skips other keys and requires
 * "bid". toJson rejects a null value instead of writing JSON null.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class APSSeatBidJsonAdapter(moshi: Moshi) : JsonAdapter<APSSeatBid>() {
  /**
   * Only "bid" is matched, so selectName yields 0 for it and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bid")

  private val listOfAPSBidAdapter: JsonAdapter<List<APSBid>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, APSBid::class.java), emptySet(), "bids")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("APSSeatBid").append(')') }

  public override fun fromJson(reader: JsonReader): APSSeatBid {
    var bids: List<APSBid>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bids = listOfAPSBidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bids", "bid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"x":1} ends with bids still null, so missingProperty throws, while
    // {"bid":null} throws earlier through unexpectedNull.
    return APSSeatBid(
        bids = bids ?: throw Util.missingProperty("bids", "bid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: APSSeatBid?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bid")
    listOfAPSBidAdapter.toJson(writer, value_.bids)
    writer.endObject()
  }
}
