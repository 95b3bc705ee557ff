/*
 * Converts a LicenseToken to and from a JSON object with three required string fields: type, name
 * and value. One string adapter serves all three fields, since each is read and written the same
 * way. Reading fills local holders from the matched names, skips unknown ones, and builds the
 * token only after endObject. Writing emits the fields in a fixed order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LicenseTokenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LicenseToken>() {
  /**
   * The order here sets the indices 0, 1 and 2 that fromJson matches, so adding or reordering
   * names means updating the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LicenseToken").append(')') }

  public override fun fromJson(reader: JsonReader): LicenseToken {
    var type: String? = null
    var name: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is checked in declaration order, so an object missing both name and value reports
    // name first.
    return LicenseToken(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: LicenseToken?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, `value`.type)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("value")
    stringAdapter.toJson(writer, `value`.value)
    writer.endObject()
  }
}
