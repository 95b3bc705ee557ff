/*
 * Converts CastPlatformAsset values to and from JSON objects with Moshi, passing each property to
 * a per-type adapter taken from the Moshi instance at construction. fromJson reads fields in any
 * order into local slots and records in a bit mask which defaulted parameters were present. It
 * then calls the primary constructor, or, when any defaulted field was absent, the Kotlin defaults
 * constructor found by reflection and cached in constructorRef. toJson writes all eleven
 * properties in declaration order. A required field that is null or missing makes reading fail
 * with an exception from Moshi's Util helpers.
 */
package com.ixletor.vstb7.cast.model

import com.ixletor.vstb7.platform.model.ConsumptionType
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.platform.model.MediaType
import com.ixletor.vstb7.platform.model.PlaybackMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CastPlatformAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CastPlatformAsset>() {
    /**
     * The order of names here fixes the index that selectName returns, so the when branches and
     * the mask bit numbers below depend on it; inserting a name shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediaID",
            "consumptionType", "catalogType", "mediaType", "drmScheme", "playbackMode",
            "eventId", "startTime", "endTime", "initialPlaybackPositionMs", "urlParameters")
    /**
     * Shared by mediaID and catalogType, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mediaID")
    private val consumptionTypeAdapter: JsonAdapter<ConsumptionType> =
            moshi.adapter(ConsumptionType::class.java, emptySet(), "consumptionType")
    private val mediaTypeAdapter: JsonAdapter<MediaType> = moshi.adapter(MediaType::class.java,
            emptySet(), "mediaType")
    private val drmTypeAdapter: JsonAdapter<DrmType> = moshi.adapter(DrmType::class.java,
            emptySet(), "drmScheme")
    private val nullablePlaybackModeAdapter: JsonAdapter<PlaybackMode?> =
            moshi.adapter(PlaybackMode::class.java, emptySet(), "playbackMode")
    /**
     * One adapter serves eventId, startTime and endTime; it may return null, which is kept as the
     * property value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "eventId")
    /**
     * Looked up with the primitive long type; a JSON null read through it is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "initialPlaybackPositionMs")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                    emptySet(), "urlParameters")

    /**
     * Filled on the first read that leaves a defaulted field out and reused after that; volatile
     * makes a stored constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CastPlatformAsset>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "CastPlatformAsset" + ')'


    override fun fromJson(reader: JsonReader): CastPlatformAsset {
        return reader.run {
            var result0: String? = null
            var result1: ConsumptionType? = null
            var result2: String? = null
            var result3: MediaType? = null
            var result4: DrmType? = null
            var result5: PlaybackMode? = null
            var result6: String? = null
            var result7: String? = null
            var result8: String? = null
            // Starts at 0L rather than -1; if the field is absent, its mask bit stays set and the
            // defaults constructor applies the class default of -1 instead.
            var result9: Long? = 0L
            var result10: Map<String, String>? = null
            // All bits start set. Each optional parameter, at constructor index 5 through 10,
            // clears bit n when its field is read; for example, playbackMode clears bit 5 (value
            // 32) with and -33. Required fields at index 0 to 4 never touch the mask.
            var mask0 = -1

            beginObject()
            while (hasNext()) {
                // Unknown names are skipped, and a repeated name overwrites the earlier value.
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        result0 = stringAdapter.fromJson(this)
                        // An explicit JSON null for a required field fails here; an absent field
                        // is caught later by missingProperty.
                        if (result0 == null) {
                            throw Util.unexpectedNull("mediaID", "mediaID", this)
                        }
                    }
                    1 -> result1 = consumptionTypeAdapter.fromJson(this) ?: throw Util.unexpectedNull("consumptionType", "consumptionType", this)
                    2 -> {
                        result2 = stringAdapter.fromJson(this)
                        if (result2 == null) {
                            throw Util.unexpectedNull("catalogType", "catalogType", this)
                        }
                    }
                    3 -> result3 = mediaTypeAdapter.fromJson(this) ?: throw Util.unexpectedNull("mediaType", "mediaType", this)
                    4 -> result4 = drmTypeAdapter.fromJson(this) ?: throw Util.unexpectedNull("drmScheme", "drmScheme", this)
                    5 -> {
                        result5 = nullablePlaybackModeAdapter.fromJson(this)
                        // The bit is cleared even when the value read is null, so an explicit null
                        // is passed through instead of the default.
                        mask0 = mask0 and -33
                    }
                    6 -> {
                        result6 = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and -65
                    }
                    7 -> {
                        result7 = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and -129
                    }
                    8 -> {
                        result8 = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and -257
                    }
                    9 -> {
                        result9 = longAdapter.fromJson(this)
                        // Null is refused because the property is a non-null Long, even though the
                        // field itself may be left out.
                        if (result9 == null) {
                            throw Util.unexpectedNull("initialPlaybackPositionMs", "initialPlaybackPositionMs", this)
                        }
                        mask0 = mask0 and -513
                    }
                    10 -> {
                        result10 = nullableMapOfStringStringAdapter.fromJson(this)
                        mask0 = mask0 and -1025
                    }
                }
            }
            endObject()

            // -2017 is -1 with bits 5 to 10 cleared (32+64+128+256+512+1024 = 2016). It means all
            // six optional fields appeared in the input, so no default is needed and result9 is
            // non-null.
            if (mask0 == -2017) {
                // All parameters with defaults are set, invoke the constructor directly
                CastPlatformAsset(
                        mediaID = result0 ?: throw Util.missingProperty("mediaID", "mediaID", this),
                        consumptionType = result1 ?: throw Util.missingProperty("consumptionType", "consumptionType", this),
                        catalogType = result2 ?: throw Util.missingProperty("catalogType", "catalogType", this),
                        mediaType = result3 ?: throw Util.missingProperty("mediaType", "mediaType", this),
                        drmScheme = result4 ?: throw Util.missingProperty("drmScheme", "drmScheme", this),
                        playbackMode = result5,
                        eventId = result6,
                        startTime = result7,
                        endTime = result8,
                        initialPlaybackPositionMs = result9!!,
                        urlParameters = result10)
            } else {
                // Reflectively invoke the synthetic defaults constructor
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<CastPlatformAsset> = this@CastPlatformAssetJsonAdapter.constructorRef
                        ?: CastPlatformAsset::class.java.getDeclaredConstructor(
                                String::class.java,
                                ConsumptionType::class.java,
                                String::class.java,
                                MediaType::class.java,
                                DrmType::class.java,
                                PlaybackMode::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Long::class.javaPrimitiveType,
                                Map::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this@CastPlatformAssetJsonAdapter.constructorRef = it }
                // Passes mask0 so that the constructor substitutes the default for each parameter
                // whose bit is still set; the final null fills the marker parameter. For example,
                // input with only the five required fields leaves mask0 at -1, so all six optional
                // properties take their defaults and initialPlaybackPositionMs becomes -1.
                localConstructor.newInstance(
                        result0 ?: throw Util.missingProperty("mediaID", "mediaID", this),
                        result1 ?: throw Util.missingProperty("consumptionType", "consumptionType", this),
                        result2 ?: throw Util.missingProperty("catalogType", "catalogType", this),
                        result3 ?: throw Util.missingProperty("mediaType", "mediaType", this),
                        result4 ?: throw Util.missingProperty("drmScheme", "drmScheme", this),
                        result5,
                        result6,
                        result7,
                        result8,
                        result9,
                        result10,
                        mask0,
                        null)
            }
        }
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CastPlatformAsset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property name is written in declaration order, optional ones included, and each
        // value is encoded by the same adapter that fromJson uses for it.
        writer.beginObject()
        writer.name("mediaID")
        stringAdapter.toJson(writer, value_.mediaID)
        writer.name("consumptionType")
        consumptionTypeAdapter.toJson(writer, value_.consumptionType)
        writer.name("catalogType")
        stringAdapter.toJson(writer, value_.catalogType)
        writer.name("mediaType")
        mediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.name("drmScheme")
        drmTypeAdapter.toJson(writer, value_.drmScheme)
        writer.name("playbackMode")
        nullablePlaybackModeAdapter.toJson(writer, value_.playbackMode)
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value_.eventId)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.name("initialPlaybackPositionMs")
        longAdapter.toJson(writer, value_.initialPlaybackPositionMs)
        writer.name("urlParameters")
        nullableMapOfStringStringAdapter.toJson(writer, value_.urlParameters)
        writer.endObject()
    }
}
