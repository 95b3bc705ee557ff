/*
 * Reads and writes APSTargetting as a JSON object whose only known key is "amznslots", using one
 * list-of-strings adapter for the value. Reading loops over every name before closing the object,
 * so unknown keys are consumed rather than left in the stream. Writing emits exactly that one key.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class APSTargettingJsonAdapter(moshi: Moshi) : JsonAdapter<APSTargetting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amznslots")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "slots")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("APSTargetting").append(')') }

  public override fun fromJson(reader: JsonReader): APSTargetting {
    var slots: List<String>? = null
    reader.beginObject()
    // If "amznslots" appears twice, the loop reads both and keeps the last list.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slots = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("slots", "amznslots", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return APSTargetting(
        slots = slots ?: throw Util.missingProperty("slots", "amznslots", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: APSTargetting?) {
    // Callers that hold a nullable value must wrap the adapter with nullSafe(), as the message
    // says, because this method never writes JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amznslots")
    listOfStringAdapter.toJson(writer, value_.slots)
    writer.endObject()
  }
}
