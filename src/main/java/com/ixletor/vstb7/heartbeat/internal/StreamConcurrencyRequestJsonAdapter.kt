/*
 * Converts StreamConcurrencyRequest to and from JSON by hand, mapping the wire names itemId, cty
 * and prid onto the data class properties. fromJson records in a bitmask which optional fields
 * arrived, then uses that mask to pick the constructor. toJson always writes all four names in a
 * fixed order.
 */
package com.ixletor.vstb7.heartbeat.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtil
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

internal class StreamConcurrencyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamConcurrencyRequest>() {
  /**
   * Option indexes 0 to 3 match the when branches in fromJson, so this order must not change.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "itemId",
      "cty", "prid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contentId")

  /**
   * Looked up lazily on the first read that misses an optional field and reused after that; two
   * threads racing here just look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<StreamConcurrencyRequest>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("StreamConcurrencyRequest").append(')') }

  public override fun fromJson(reader: JsonReader): StreamConcurrencyRequest {
    var deviceId: String? = null
    var contentId: String? = null
    var catalogType: String? = null
    var primaryContentId: String? = null
    // Starts with all bits set; bits 1, 2 and 3 are cleared as itemId, cty and prid are read, so
    // the bits still set mark fields the constructor should default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are dropped along with their values, so extra fields do not fail
          // the read.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for deviceId fails here, while a missing deviceId fails later
        // through missingProperty.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("deviceId", "deviceId",
            reader)
        1 -> {
          contentId = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv()) } //0xfffffffd
        2 -> {
          catalogType = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv()) } //0xfffffffb
        3 -> {
          primaryContentId = nullableStringAdapter.fromJson(reader)
          mask = mask and (8.inv()) } //0xfffffff7
      }
    }
    reader.endObject()
    // All optional properties present: call the primary constructor directly
    return if (mask == 0xfffffff1.toInt()) {
       StreamConcurrencyRequest(
          deviceId = deviceId ?: throw AdapterUtil.missingProperty("deviceId", "deviceId", reader),
          contentId = contentId,
          catalogType = catalogType,
          primaryContentId = primaryContentId
          )
    } else {
      // Kotlin's synthetic defaults constructor takes the four values, the bitmask and a marker.
      // For example, if only itemId is present the mask is 0xfffffffd, so cty and prid get their
      // declared defaults.
      val localConstructor: Constructor<StreamConcurrencyRequest> =
          this.constructorRef ?: StreamConcurrencyRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java,Int::class.javaPrimitiveType, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          deviceId ?: throw AdapterUtil.missingProperty("deviceId", "deviceId", reader),
          contentId,
          catalogType,
          primaryContentId,
          mask,
          null
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value: StreamConcurrencyRequest?) {
    if (value == null) {
       // Nullable fields are handed to the writer as nulls; whether their names then appear
       // depends on the writer's null setting.
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value.contentId)
    writer.name("cty")
    nullableStringAdapter.toJson(writer, value.catalogType)
    writer.name("prid")
    nullableStringAdapter.toJson(writer, value.primaryContentId)
    writer.endObject()
  }
}
