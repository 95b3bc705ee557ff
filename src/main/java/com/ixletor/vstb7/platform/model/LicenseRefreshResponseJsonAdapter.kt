/*
 * Converts a LicenseRefreshResponse to and from a JSON object that holds one string field,
 * licenseUrl. Reading walks the object's names, keeps licenseUrl, and skips any other name
 * together with its value. The response is built only after the object is closed. Writing emits
 * the single field.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LicenseRefreshResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LicenseRefreshResponse>() {
  /**
   * Index 0 of this table is what selectName returns for licenseUrl, and any unmatched name gives
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("licenseUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "licenseUrl")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LicenseRefreshResponse").append(')') }

  public override fun fromJson(reader: JsonReader): LicenseRefreshResponse {
    var licenseUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once, while an absent key is caught only after the
        // loop, by missingProperty.
        0 -> licenseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseUrl",
            "licenseUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LicenseRefreshResponse(
        licenseUrl = licenseUrl ?: throw Util.missingProperty("licenseUrl", "licenseUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: LicenseRefreshResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("licenseUrl")
    stringAdapter.toJson(writer, `value`.licenseUrl)
    writer.endObject()
  }
}
