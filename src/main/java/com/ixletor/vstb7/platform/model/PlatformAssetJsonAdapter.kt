/*
 * Reads and writes PlatformAsset as a JSON object with Moshi, using one delegate adapter per
 * property type, each resolved once in the constructor. fromJson walks the object's names, keeps
 * each value in a local, and clears one bit of mask0 for each defaulted property it reads. If
 * every defaulted property was present it calls the normal constructor. Otherwise it calls the
 * Kotlin synthetic defaults constructor by reflection, caches it in constructorRef, and passes
 * mask0 so that missing properties take their declared defaults. toJson emits the fourteen names
 * in declaration order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlatformAssetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlatformAsset>() {
  /**
   * The index of each name here is the when branch fromJson takes, and for indices 4 to 13 it is
   * also the mask0 bit that branch clears, so reordering this list breaks both; names not listed
   * make selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mediaID", "mediaType", "consumptionType",
      "catalogType", "drmType", "delivery", "quality", "playbackMode", "primaryContentId",
      "eventId", "startTime", "endTime", "disableSsai", "urlParameters")

  /**
   * Shared by mediaID and catalogType; fromJson turns a JSON null from it into an unexpectedNull
   * error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mediaID")

  private val mediaTypeAdapter: JsonAdapter<MediaType> = moshi.adapter(MediaType::class.java,
      emptySet(), "mediaType")

  private val consumptionTypeAdapter: JsonAdapter<ConsumptionType> =
      moshi.adapter(ConsumptionType::class.java, emptySet(), "consumptionType")

  private val drmTypeAdapter: JsonAdapter<DrmType> = moshi.adapter(DrmType::class.java, emptySet(),
      "drmType")

  private val deliveryAdapter: JsonAdapter<Delivery> = moshi.adapter(Delivery::class.java,
      emptySet(), "delivery")

  private val nullableQualityAdapter: JsonAdapter<Quality?> =
      moshi.adapter(Quality::class.java, emptySet(), "quality")

  private val nullablePlaybackModeAdapter: JsonAdapter<PlaybackMode?> =
      moshi.adapter(PlaybackMode::class.java, emptySet(), "playbackMode")

  /**
   * Shared by primaryContentId, eventId, startTime and endTime, whose JSON nulls are kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "primaryContentId")

  /**
   * fromJson rejects a JSON null for disableSsai rather than falling back to its default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "disableSsai")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "urlParameters")

  /**
   * Filled lazily on the first object that lacks a defaulted property; concurrent first calls may
   * each look it up, and whichever result is stored behaves the same.
   */
  @Volatile
  private var constructorRef: Constructor<PlatformAsset>? = null

  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(PlatformAsset).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PlatformAsset").append(')') }

  /**
   * An absent required name (mediaID, mediaType, consumptionType, catalogType) raises
   * missingProperty once the object ends, while an explicit null for any non-nullable property
   * raises unexpectedNull at once; a repeated name keeps its last value.
   */
  override fun fromJson(reader: JsonReader): PlatformAsset? {
    var mediaID: String? = null
    var mediaType: MediaType? = null
    var consumptionType: ConsumptionType? = null
    var catalogType: String? = null
    var drmType: DrmType? = null
    var delivery: Delivery? = null
    var quality: Quality? = null
    var playbackMode: PlaybackMode? = null
    var primaryContentId: String? = null
    var eventId: String? = null
    var startTime: String? = null
    var endTime: String? = null
    // Starts as false, not null, because the defaults constructor takes a primitive boolean and
    // reflection cannot pass null for it; when the name is absent, the mask bit makes the
    // constructor use the declared default anyway.
    var disableSsai: Boolean? = false
    var urlParameters: Map<String, String>? = null
    // All bits set means every defaulted property is still missing; each branch below clears the
    // bit equal to its options index.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are consumed, so the reader is left on the next name.
          reader.skipValue()
        }
        0 -> {
          mediaID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaID",
              "mediaID", reader)
        }
        1 -> {
          mediaType = mediaTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType",
              "mediaType", reader)
        }
        2 -> {
          consumptionType = consumptionTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("consumptionType", "consumptionType", reader)
        }
        3 -> {
          catalogType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalogType",
              "catalogType", reader)
        }
        4 -> {
          drmType = drmTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drmType",
              "drmType", reader)
          // Clears bit 4 (0x10) for drmType; the branches below clear bits 5 to 13 the same way.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          delivery = deliveryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery",
              "delivery", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // A JSON null is kept and still clears the bit, so a quality of null yields null while
          // an absent quality yields MEDIUM.
          quality = nullableQualityAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          playbackMode = nullablePlaybackModeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          primaryContentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          eventId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          startTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          endTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          disableSsai = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disableSsai",
              "disableSsai", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          urlParameters = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffc00f is -1 with bits 4 to 13 cleared, meaning all ten defaulted properties were read,
    // so the casts below cannot fail; if only drmType is absent, mask0 is 0xffffc01f and the
    // reflective branch runs instead.
    if (mask0 == 0xffffc00f.toInt()) {
      // All parameters, excluding 'constructorMarker', with primitives are present.
@Suppress("UNCHECKED_CAST") // Checked by selectName() call above.
      return PlatformAsset(
          mediaID = mediaID ?: throw Util.missingProperty("mediaID", "mediaID", reader),
          mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
          consumptionType = consumptionType ?: throw
              Util.missingProperty("consumptionType", "consumptionType", reader),
          catalogType = catalogType ?: throw Util.missingProperty("catalogType", "catalogType",
              reader),
          drmType = drmType as DrmType,
          delivery = delivery as Delivery,
          quality = quality,
          playbackMode = playbackMode,
          primaryContentId = primaryContentId,
          eventId = eventId,
          startTime = startTime,
          endTime = endTime,
          disableSsai = disableSsai as Boolean,
          urlParameters = urlParameters
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PlatformAsset> = this.constructorRef ?:
          PlatformAsset::class.java.getDeclaredConstructor(String::class.java,
          MediaType::class.java, ConsumptionType::class.java, String::class.java,
          DrmType::class.java, Delivery::class.java, Quality::class.java, PlaybackMode::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored so that later calls skip getDeclaredConstructor.
        this.constructorRef = it
      }
      // Arguments follow the synthetic constructor's layout: the fourteen properties, then mask0,
      // where a set bit makes Kotlin substitute that parameter's default, then a null marker;
      // required properties are still checked here because they have no defaults.
      return localConstructor.newInstance(
          mediaID ?: throw Util.missingProperty("mediaID", "mediaID", reader),
          mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
          consumptionType ?: throw Util.missingProperty("consumptionType", "consumptionType",
              reader),
          catalogType ?: throw Util.missingProperty("catalogType", "catalogType", reader),
          drmType,
          delivery,
          quality,
          playbackMode,
          primaryContentId,
          eventId,
          startTime,
          endTime,
          disableSsai,
          urlParameters,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  /**
   * Null properties go to the nullable adapters, and whether their name and null value appear in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PlatformAsset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediaID")
    stringAdapter.toJson(writer, value_.mediaID)
    writer.name("mediaType")
    mediaTypeAdapter.toJson(writer, value_.mediaType)
    writer.name("consumptionType")
    consumptionTypeAdapter.toJson(writer, value_.consumptionType)
    writer.name("catalogType")
    stringAdapter.toJson(writer, value_.catalogType)
    writer.name("drmType")
    drmTypeAdapter.toJson(writer, value_.drmType)
    writer.name("delivery")
    deliveryAdapter.toJson(writer, value_.delivery)
    writer.name("quality")
    nullableQualityAdapter.toJson(writer, value_.quality)
    writer.name("playbackMode")
    nullablePlaybackModeAdapter.toJson(writer, value_.playbackMode)
    writer.name("primaryContentId")
    nullableStringAdapter.toJson(writer, value_.primaryContentId)
    writer.name("eventId")
    nullableStringAdapter.toJson(writer, value_.eventId)
    writer.name("startTime")
    nullableStringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    nullableStringAdapter.toJson(writer, value_.endTime)
    writer.name("disableSsai")
    booleanAdapter.toJson(writer, value_.disableSsai)
    writer.name("urlParameters")
    nullableMapOfStringStringAdapter.toJson(writer, value_.urlParameters)
    writer.endObject()
  }
}
