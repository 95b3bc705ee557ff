/*
 * Converts PartnerContentAuthorizationRequest to and from a JSON object using Moshi. It looks up
 * adapters for String and ConsumptionType once, from the Moshi instance given at construction, and
 * uses them for every field. fromJson collects each known key into a nullable local, skips unknown
 * keys, and then builds the object only when all five keys have been seen. toJson writes the same
 * five keys back, so the output can be read again by fromJson.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PartnerContentAuthorizationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerContentAuthorizationRequest>() {
  /**
   * selectName returns the position of the matched name in this list. Positions 0 to 4 must match
   * the branches in fromJson, so reordering this list would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "deviceName",
      "deviceId",
      "contentId",
      "contentTypeId",
      "catalogType")

  /**
   * A single String adapter serves all four string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceType")

  private val consumptionTypeAdapter: JsonAdapter<ConsumptionType> =
      moshi.adapter(ConsumptionType::class.java, emptySet(), "consumptionType")

  /**
   * The capacity 56 equals the exact result length: 21 characters for "GeneratedJsonAdapter(", 34
   * for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PartnerContentAuthorizationRequest")
      append(')')
    }


  override fun fromJson(reader: JsonReader): PartnerContentAuthorizationRequest {
    // A local that is still null after the loop means its key never appeared. If a key appears
    // twice, the later value overwrites the earlier one.
    var deviceType: String? = null
    var deviceID: String? = null
    var contentID: String? = null
    var consumptionType: ConsumptionType? = null
    var catalogType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws the exception from Util.unexpectedNull, so a
        // null is never treated as an absent key.
        0 -> deviceType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceType", "deviceName", reader)
        1 -> deviceID = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceID", "deviceId", reader)
        2 -> contentID = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentID", "contentId", reader)
        3 -> consumptionType = consumptionTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("consumptionType", "contentTypeId", reader)
        4 -> catalogType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("catalogType", "catalogType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so only the first one is reported. For
    // example, {"deviceName":"x"} fails on deviceID.
    return PartnerContentAuthorizationRequest(
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceName", reader),
        deviceID = deviceID ?: throw Util.missingProperty("deviceID", "deviceId", reader),
        contentID = contentID ?: throw Util.missingProperty("contentID", "contentId", reader),
        consumptionType = consumptionType ?: throw Util.missingProperty("consumptionType",
            "contentTypeId", reader),
        catalogType = catalogType ?: throw Util.missingProperty("catalogType", "catalogType",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PartnerContentAuthorizationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order under their JSON names, whatever order the input
    // had.
    writer.beginObject()
    writer.name("deviceName")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceID)
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentID)
    writer.name("contentTypeId")
    consumptionTypeAdapter.toJson(writer, value_.consumptionType)
    writer.name("catalogType")
    stringAdapter.toJson(writer, value_.catalogType)
    writer.endObject()
  }
}
