/*
 * Converts PartnerAuthorizationData to and from a JSON object with three required strings:
 * contentId, deeplinkUrl and deeplinkToken. The reader collects each into a nullable local, skips
 * unknown names, and checks that all three arrived only after endObject. The writer always emits
 * all three, in that order. A single string adapter handles every field.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PartnerAuthorizationDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PartnerAuthorizationData>() {
  /**
   * A name's position in this list gives the selectName index that fromJson matches: contentId 0,
   * deeplinkUrl 1, deeplinkToken 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "deeplinkUrl",
      "deeplinkToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "contentId")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PartnerAuthorizationData").append(')') }

  public override fun fromJson(reader: JsonReader): PartnerAuthorizationData {
    var contentId: String? = null
    var deeplinkUrl: String? = null
    var deeplinkToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
            "contentId", reader)
        1 -> deeplinkUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplinkUrl",
            "deeplinkUrl", reader)
        2 -> deeplinkToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplinkToken",
            "deeplinkToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then its value, including any nested object or array, keeps the
          // reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key simply overwrites the earlier value, since each branch assigns without
    // checking.
    return PartnerAuthorizationData(
        contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
        deeplinkUrl = deeplinkUrl ?: throw Util.missingProperty("deeplinkUrl", "deeplinkUrl",
            reader),
        deeplinkToken = deeplinkToken ?: throw Util.missingProperty("deeplinkToken",
            "deeplinkToken", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PartnerAuthorizationData?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    stringAdapter.toJson(writer, `value`.contentId)
    writer.name("deeplinkUrl")
    stringAdapter.toJson(writer, `value`.deeplinkUrl)
    writer.name("deeplinkToken")
    stringAdapter.toJson(writer, `value`.deeplinkToken)
    writer.endObject()
  }
}
