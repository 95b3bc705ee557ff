/*
 * Converts APSResponseExtension to and from a JSON object with the keys "amznregion" and
 * "amznbrmId". Reading walks the object's names once and fills two nullable locals, then builds
 * the value only after the object closes. Writing emits both keys in a fixed order. One
 * list-of-strings adapter serves both fields.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class APSResponseExtensionJsonAdapter(moshi: Moshi) :
    JsonAdapter<APSResponseExtension>() {
  /**
   * The order here matters: selectName returns 0 for "amznregion" and 1 for "amznbrmId", which
   * must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amznregion",
      "amznbrmId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "regions")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("APSResponseExtension").append(')') }

  public override fun fromJson(reader: JsonReader): APSResponseExtension {
    var regions: List<String>? = null
    var brmIDs: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated in the input, it is read again and the later list replaces the
      // earlier one.
      when (reader.selectName(options)) {
        0 -> regions = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("regions", "amznregion", reader)
        1 -> brmIDs = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("brmIDs", "amznbrmId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is present but holds JSON null fails earlier through unexpectedNull. A key never
    // seen fails here through missingProperty, so both lists are required.
    return APSResponseExtension(
        regions = regions ?: throw Util.missingProperty("regions", "amznregion", reader),
        brmIDs = brmIDs ?: throw Util.missingProperty("brmIDs", "amznbrmId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: APSResponseExtension?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amznregion")
    listOfStringAdapter.toJson(writer, value_.regions)
    writer.name("amznbrmId")
    listOfStringAdapter.toJson(writer, value_.brmIDs)
    writer.endObject()
  }
}
