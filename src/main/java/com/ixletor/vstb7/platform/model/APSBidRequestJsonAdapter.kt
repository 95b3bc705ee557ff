/*
 * Converts APSBidRequest to and from JSON with Moshi, using the JSON names app, imp and regs for
 * three of its properties. Child adapters built once in the constructor handle each field.
 * fromJson collects fields into locals and records in a bitmask which defaulted parameters were
 * seen. It then builds the object either through the plain constructor or through a cached
 * reflective one that applies Kotlin defaults. toJson writes the fields back under the same names
 * in a fixed order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class APSBidRequestJsonAdapter(moshi: Moshi) : JsonAdapter<APSBidRequest>() {
  /**
   * selectName returns a name's index in this list, so the order here must match the branches 0 to
   * 5 in fromJson; -1 means the name is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "app", "device", "imp",
      "regs", "customExtensions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

  private val aPSApplicationAdapter: JsonAdapter<APSApplication> =
      moshi.adapter<APSApplication>(APSApplication::class.java, emptySet(), "application")

  private val aPSDeviceInfoAdapter: JsonAdapter<APSDeviceInfo> =
      moshi.adapter<APSDeviceInfo>(APSDeviceInfo::class.java, emptySet(), "device")

  private val listOfAPSVideoImpressionAdapter: JsonAdapter<List<APSVideoImpression>> =
      moshi.adapter<List<APSVideoImpression>>(Types.newParameterizedType(List::class.java,
      APSVideoImpression::class.java), emptySet(), "videoImpressions")

  private val aPSRegulationAdapter: JsonAdapter<APSRegulation> =
      moshi.adapter<APSRegulation>(APSRegulation::class.java, emptySet(), "regulation")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, Any::class.java), emptySet(), "customExtensions")

  @Volatile
  private var constructorRef: Constructor<APSBidRequest>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("APSBidRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): APSBidRequest {
    var id: String? = null
    var application: APSApplication? = null
    var device: APSDeviceInfo? = null
    var videoImpressions: List<APSVideoImpression>? = null
    var regulation: APSRegulation? = null
    var customExtensions: Map<String, Any>? = null
    // All bits start set. Bit 0 (id) and bit 5 (customExtensions) are cleared when those keys
    // appear, marking parameters whose Kotlin defaults must not apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so {"id": null} yields a null id rather
          // than a random UUID.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 -> {
          // A required key present with a null value fails here with unexpectedNull; a key that
          // never appears fails after endObject with missingProperty.
          application = aPSApplicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application", "app", reader)
        }
        2 -> {
          device = aPSDeviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
        }
        3 -> {
          videoImpressions = listOfAPSVideoImpressionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoImpressions", "imp", reader)
        }
        4 -> {
          regulation = aPSRegulationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regulation", "regs", reader)
        }
        5 -> {
          customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and -33
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -34 is -1 with bits 0 and 5 cleared, meaning both defaulted keys were present, so the plain
    // constructor can be called without any defaults.
    if (mask0 == -34) {
      @Suppress("UNCHECKED_CAST")
      return APSBidRequest(
        id = id,
        application = application ?: throw Util.missingProperty("application", "app", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        videoImpressions = videoImpressions ?: throw Util.missingProperty("videoImpressions",
            "imp", reader),
        regulation = regulation ?: throw Util.missingProperty("regulation", "regs", reader),
        customExtensions = customExtensions
      )
    }
    // Otherwise mask0 goes to the default-argument constructor. For example, JSON with
    // customExtensions but no id gives -1 and -33 = -33; bit 0 is still set, so the UUID default
    // is used for id.
    val localConstructor: Constructor<APSBidRequest> = this.constructorRef ?:
        APSBidRequest::class.java.getDeclaredConstructor(String::class.java, APSApplication::class.java,
        APSDeviceInfo::class.java, List::class.java, APSRegulation::class.java,
        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      id,
      application ?: throw Util.missingProperty("application", "app", reader),
      device ?: throw Util.missingProperty("device", "device", reader),
      videoImpressions ?: throw Util.missingProperty("videoImpressions", "imp", reader),
      regulation ?: throw Util.missingProperty("regulation", "regs", reader), customExtensions,
          mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: APSBidRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All six names are written even when id or customExtensions is null; whether a null value
    // reaches the output follows the writer's serializeNulls setting.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("app")
    aPSApplicationAdapter.toJson(writer, value_.application)
    writer.name("device")
    aPSDeviceInfoAdapter.toJson(writer, value_.device)
    writer.name("imp")
    listOfAPSVideoImpressionAdapter.toJson(writer, value_.videoImpressions)
    writer.name("regs")
    aPSRegulationAdapter.toJson(writer, value_.regulation)
    writer.name("customExtensions")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.customExtensions)
    writer.endObject()
  }
}
