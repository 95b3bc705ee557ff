/*
 * Converts CastAsset to and from JSON objects with Moshi. fromJson reads keys in any order into
 * local variables and hands each value to a per-type adapter resolved once in the constructor. It
 * also keeps a bit mask of which optional properties appeared. If all six appeared, it calls the
 * primary constructor. Otherwise it calls a reflective defaults constructor, cached after first
 * use, so absent properties take their declared defaults. toJson writes the eight properties back
 * through the same adapters.
 */
package com.ixletor.vstb7.cast.model

import com.ixletor.vstb7.bookmarks.model.EpisodeBookmarkRecord
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CastAssetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CastAsset>() {
  /**
   * The order here fixes the indexes selectName returns, 0 for userAuthToken through 7 for
   * bookmarkData, which are also the bit positions used in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userAuthToken", "platformAsset",
      "headers", "flAnalyticsData", "videoAnalyticsData", "customAdMetadata", "metadata",
      "bookmarkData")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "userAuthToken")

  private val castPlatformAssetAdapter: JsonAdapter<CastPlatformAsset> =
      moshi.adapter(CastPlatformAsset::class.java, emptySet(), "platformAsset")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "headers")

  /**
   * One adapter serves all four Map<String, Any> properties.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "flAnalyticsData")

  private val nullableEpisodeBookmarkRecordAdapter: JsonAdapter<EpisodeBookmarkRecord?> =
      moshi.adapter(EpisodeBookmarkRecord::class.java, emptySet(), "bookmarkData")

  @Volatile
  private var constructorRef: Constructor<CastAsset>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"CastAsset"})"

  override fun fromJson(reader: JsonReader): CastAsset? {
    var userAuthToken: String? = null
    var platformAsset: CastPlatformAsset? = null
    var headers: Map<String, String>? = null
    var flAnalyticsData: Map<String, Any>? = null
    var videoAnalyticsData: Map<String, Any>? = null
    var customAdMetadata: Map<String, Any>? = null
    var metadata: Map<String, Any>? = null
    var bookmarkData: EpisodeBookmarkRecord? = null
    // mask0 starts with every bit set. Reading option n, for n from 2 to 7, clears bit n, and any
    // bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field given as an explicit JSON null fails here with unexpectedNull, while a
        // key that is absent fails later with missingProperty.
        0 -> userAuthToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userAuthToken", "userAuthToken", reader)
        1 -> platformAsset = castPlatformAssetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("platformAsset", "platformAsset", reader)
        2 -> {
          headers = nullableMapOfStringStringAdapter.fromJson(reader)
          // The bit is cleared even when the value was JSON null, so an explicit null is kept
          // instead of being replaced by the default.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          flAnalyticsData = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          videoAnalyticsData = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          customAdMetadata = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          bookmarkData = nullableEpisodeBookmarkRecordAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties (bits 2..7) were present, so the primary constructor can be used.
    if (mask0 == 0xffffff03.toInt()) {
      return CastAsset(
        userAuthToken = userAuthToken ?: throw Util.missingProperty("userAuthToken",
            "userAuthToken", reader),
        platformAsset = platformAsset ?: throw Util.missingProperty("platformAsset",
            "platformAsset", reader),
        headers = headers,
        flAnalyticsData = flAnalyticsData,
        videoAnalyticsData = videoAnalyticsData,
        customAdMetadata = customAdMetadata,
        metadata = metadata,
        bookmarkData = bookmarkData
      )
    } else {
      // Looks up CastAsset's synthetic constructor, which takes the eight properties followed by
      // an int mask and a marker parameter.
      val localConstructor: Constructor<CastAsset> = this.constructorRef ?:
          CastAsset::class.java.getDeclaredConstructor(String::class.java, CastPlatformAsset::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java, Map::class.java, EpisodeBookmarkRecord::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 makes the constructor substitute defaults for every parameter whose bit is
      // still set, and the trailing null fills the marker slot. Missing required properties still
      // throw before construction.
      return localConstructor.newInstance(
          userAuthToken ?: throw Util.missingProperty("userAuthToken", "userAuthToken", reader),
          platformAsset ?: throw Util.missingProperty("platformAsset", "platformAsset", reader),
          headers,
          flAnalyticsData,
          videoAnalyticsData,
          customAdMetadata,
          metadata,
          bookmarkData,
          mask0,
          null
      )
    }
  }

  /**
   * Properties are written in declaration order through the same adapters fromJson uses, so the
   * output reads back with this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CastAsset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userAuthToken")
    stringAdapter.toJson(writer, value_.userAuthToken)
    writer.name("platformAsset")
    castPlatformAssetAdapter.toJson(writer, value_.platformAsset)
    writer.name("headers")
    nullableMapOfStringStringAdapter.toJson(writer, value_.headers)
    writer.name("flAnalyticsData")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.flAnalyticsData)
    writer.name("videoAnalyticsData")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.videoAnalyticsData)
    writer.name("customAdMetadata")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.customAdMetadata)
    writer.name("metadata")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)
    writer.name("bookmarkData")
    nullableEpisodeBookmarkRecordAdapter.toJson(writer, value_.bookmarkData)
    writer.endObject()
  }
}
