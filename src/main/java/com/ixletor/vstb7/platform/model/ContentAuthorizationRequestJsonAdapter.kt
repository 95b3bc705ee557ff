/*
 * Converts a ContentAuthorizationRequest to and from a JSON object, mapping 28 JSON keys onto
 * constructor properties through adapters obtained once from the Moshi instance. Several keys are
 * renamed, such as deviceName to deviceType and prid to primaryContentId. fromJson reads every key
 * into a nullable local, throws on JSON null for required keys, and records in an Int bitmask
 * which defaulted keys appeared. If all of them appeared, it calls the primary constructor;
 * otherwise it calls a reflected constructor that takes the mask and fills in defaults, caching
 * that constructor in constructorRef. toJson writes all 28 keys in the same order as options.
 */
package com.ixletor.vstb7.platform.model

import com.ixletor.vstb7.platform.DisplayResolution
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentAuthorizationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAuthorizationRequest>() {
    /**
     * Caches the reflected constructor that takes the default mask. It is looked up on the first
     * fromJson call that misses a defaulted key and reused after that. Volatile makes one thread's
     * write visible to others; threads that race only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ContentAuthorizationRequest>? = null

    /**
     * Each name's position is its selectName index and, for keys with defaults, also the bit
     * cleared in mask. Inserting a name therefore shifts every later branch, every later bit and
     * the -255803901 constant compared after the loop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "deviceName",
            "deviceId",
            "deviceManufacturer",
            "deviceModelName",
            "deviceModelNumber",
            "deviceYear",
            "deviceOs",
            "deviceOsVersion",
            "proxyDeviceId",
            "contentId",
            "mediaFormat",
            "contentTypeId",
            "catalogType",
            "drm",
            "delivery",
            "quality",
            "playbackMode",
            "prid",
            "eventId",
            "startTime",
            "endTime",
            "disableSsai",
            "supportedResolution",
            "supportedAudio",
            "supportedAudioCodecs",
            "supportedVideoCodecs",
            "urlParameters",
            "supportedMaxWVSecurityLevel")

    /**
     * Shared by every required String property; at each use, an elvis throw turns a null result
     * into an error naming both the property and the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "deviceType")

    /**
     * Shared by the optional String properties, where a JSON null is stored as null instead of
     * being rejected, and the key still counts as present in mask.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deviceManufacturer")

    private val mediaTypeAdapter: JsonAdapter<MediaType> = moshi.adapter(MediaType::class.java,
            emptySet(), "mediaType")

    private val consumptionTypeAdapter: JsonAdapter<ConsumptionType> = moshi.adapter(ConsumptionType::class.java,
            emptySet(), "consumptionType")

    private val drmTypeAdapter: JsonAdapter<DrmType> = moshi.adapter(DrmType::class.java,
            emptySet(), "drmType")

    private val deliveryAdapter: JsonAdapter<Delivery> = moshi.adapter(Delivery::class.java,
            emptySet(), "delivery")

    private val nullableQualityAdapter: JsonAdapter<Quality?> = moshi.adapter(Quality::class.java,
            emptySet(), "quality")

    private val nullablePlaybackModeAdapter: JsonAdapter<PlaybackMode?> = moshi.adapter(PlaybackMode::class.java,
            emptySet(), "playbackMode")

    private val displayResolutionAdapter: JsonAdapter<DisplayResolution> = moshi.adapter(DisplayResolution::class.java,
            emptySet(), "supportedResolution")

    /**
     * Built from the parameterized type Map<String, String> so that both keys and values are read
     * as strings; urlParameters may be null or absent.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "urlParameters")

    /**
     * 49 is the exact length of the text: 21 for the prefix, 27 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("ContentAuthorizationRequest")
                    .append(')')
        }

    /**
     * Reads every key into a nullable local, then picks a constructor. mask starts at -1, with all
     * 32 bits set, and each defaulted key that appears clears its own bit. Required keys leave
     * mask alone because missingProperty catches their absence after the loop. For an empty
     * object, the deviceName check throws first. A repeated key overwrites its local with the
     * later value.
     */
    override fun fromJson(reader: JsonReader): ContentAuthorizationRequest {
        // Each bit cleared marks a parameter with a default value that was present in the JSON.
        var mask = -1
        var deviceType: String? = null
        var deviceID: String? = null
        var deviceManufacturer: String? = null
        var deviceModelName: String? = null
        var deviceModelNumber: String? = null
        var deviceYear: String? = null
        var deviceOs: String? = null
        var deviceOsVersion: String? = null
        var proxyDeviceID: String? = null
        var contentID: String? = null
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
        var disableSSAI: String? = null
        var supportedResolution: DisplayResolution? = null
        var supportedAudio: String? = null
        var supportedAudioCodecs: String? = null
        var supportedVideoCodecs: String? = null
        var urlParameters: Map<String, String>? = null
        var supportedMaxWVSecurityLevel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // Required keys throw at once on a JSON null, with an error naming the Kotlin
                // property and the JSON key, and they clear no bit in mask.
                0 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "deviceName",
                        reader)
                1 -> deviceID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID", "deviceId",
                        reader)
                2 -> {
                    deviceManufacturer = nullableStringAdapter.fromJson(reader)
                    // (1 shl 2).inv() is -5, all ones except bit 2, so the and clears just that
                    // bit and keeps earlier clears. Each defaulted branch repeats this pattern
                    // with its own shift, and reading the key twice only clears the bit again.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    deviceModelName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    deviceModelNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    deviceYear = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    deviceOs = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    deviceOsVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    proxyDeviceID = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> contentID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentID", "contentId",
                        reader)
                10 -> mediaType = mediaTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType",
                        "mediaFormat", reader)
                11 -> consumptionType = consumptionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consumptionType",
                        "contentTypeId", reader)
                12 -> catalogType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalogType",
                        "catalogType", reader)
                13 -> drmType = drmTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drmType", "drm", reader)
                // delivery rejects JSON null yet clears bit 14. Whenever that bit is clear, the
                // local is therefore non-null, which is why the direct path can cast it with as
                // Delivery.
                14 -> {
                    delivery = deliveryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery", "delivery",
                            reader)
                    mask = mask and (1 shl 14).inv()
                }
                // Reading quality clears no bit, so whether it appears never changes which
                // constructor path is taken. When it is absent, null is passed as its argument on
                // both paths.
                15 -> quality = nullableQualityAdapter.fromJson(reader)
                16 -> {
                    playbackMode = nullablePlaybackModeAdapter.fromJson(reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    primaryContentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 17).inv()
                }
                18 -> {
                    eventId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 18).inv()
                }
                19 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 19).inv()
                }
                20 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 20).inv()
                }
                21 -> {
                    disableSSAI = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 21).inv()
                }
                // supportedResolution and supportedAudio are required although they sit among
                // optional keys; both reject JSON null here and throw after the loop if absent.
                22 -> supportedResolution = displayResolutionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportedResolution",
                        "supportedResolution", reader)
                23 -> supportedAudio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportedAudio",
                        "supportedAudio", reader)
                24 -> {
                    supportedAudioCodecs = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 24).inv()
                }
                25 -> {
                    supportedVideoCodecs = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 25).inv()
                }
                26 -> {
                    urlParameters = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 26).inv()
                }
                27 -> {
                    supportedMaxWVSecurityLevel = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 27).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes any nested object or array under the unknown key, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constant is -1 with every defaulted bit cleared. Bits 2–8 (508), bit 14 (16384),
        // bits 16–21 (4128768) and bits 24–27 (251658240) sum to 255803900, and -1 - 255803900 =
        // -255803901. Any missing defaulted key leaves its bit set, so the comparison fails and
        // control falls through.
        if (mask == -255803901) {
            // All parameters with defaults were present, so the primary constructor is called directly.
            return ContentAuthorizationRequest(
                    deviceType ?: throw Util.missingProperty("deviceType", "deviceName", reader),
                    deviceID ?: throw Util.missingProperty("deviceID", "deviceId", reader),
                    deviceManufacturer,
                    deviceModelName,
                    deviceModelNumber,
                    deviceYear,
                    deviceOs,
                    deviceOsVersion,
                    proxyDeviceID,
                    contentID ?: throw Util.missingProperty("contentID", "contentId", reader),
                    mediaType ?: throw Util.missingProperty("mediaType", "mediaFormat", reader),
                    consumptionType ?: throw Util.missingProperty("consumptionType", "contentTypeId", reader),
                    catalogType ?: throw Util.missingProperty("catalogType", "catalogType", reader),
                    drmType ?: throw Util.missingProperty("drmType", "drm", reader),
                    delivery as Delivery,
                    quality,
                    playbackMode,
                    primaryContentId,
                    eventId,
                    startTime,
                    endTime,
                    disableSSAI,
                    supportedResolution ?: throw Util.missingProperty("supportedResolution", "supportedResolution", reader),
                    supportedAudio ?: throw Util.missingProperty("supportedAudio", "supportedAudio", reader),
                    supportedAudioCodecs,
                    supportedVideoCodecs,
                    urlParameters,
                    supportedMaxWVSecurityLevel
            )
        }
        // Some defaults are missing: use the synthetic constructor that fills them from the mask.
        val localConstructor: Constructor<ContentAuthorizationRequest> = this.constructorRef
                ?: ContentAuthorizationRequest::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, MediaType::class.java, ConsumptionType::class.java,
                        String::class.java, DrmType::class.java, Delivery::class.java, Quality::class.java,
                        PlaybackMode::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, DisplayResolution::class.java, String::class.java,
                        String::class.java, String::class.java, Map::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Each defaulted parameter whose bit is still set in mask gets its default value in place
        // of the null passed here. The trailing null fills the marker-typed last parameter.
        // Required values are checked exactly as on the direct path, so a missing required key
        // raises the same error either way. The constructor is looked up before those checks run.
        return localConstructor.newInstance(
                deviceType ?: throw Util.missingProperty("deviceType", "deviceName", reader),
                deviceID ?: throw Util.missingProperty("deviceID", "deviceId", reader),
                deviceManufacturer,
                deviceModelName,
                deviceModelNumber,
                deviceYear,
                deviceOs,
                deviceOsVersion,
                proxyDeviceID,
                contentID ?: throw Util.missingProperty("contentID", "contentId", reader),
                mediaType ?: throw Util.missingProperty("mediaType", "mediaFormat", reader),
                consumptionType ?: throw Util.missingProperty("consumptionType", "contentTypeId", reader),
                catalogType ?: throw Util.missingProperty("catalogType", "catalogType", reader),
                drmType ?: throw Util.missingProperty("drmType", "drm", reader),
                delivery,
                quality,
                playbackMode,
                primaryContentId,
                eventId,
                startTime,
                endTime,
                disableSSAI,
                supportedResolution ?: throw Util.missingProperty("supportedResolution", "supportedResolution", reader),
                supportedAudio ?: throw Util.missingProperty("supportedAudio", "supportedAudio", reader),
                supportedAudioCodecs,
                supportedVideoCodecs,
                urlParameters,
                supportedMaxWVSecurityLevel,
                mask,
                null
        )
    }

    /**
     * Throws rather than writing JSON null; otherwise it writes all 28 keys in options order.
     * Nullable properties go through nullable adapters, so whether a null value appears under its
     * key depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ContentAuthorizationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceName")
        // Every name written here must equal the matching name in options. Otherwise, reading the
        // output back would send that value into the unknown-key branch and lose it.
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceID)
        writer.name("deviceManufacturer")
        nullableStringAdapter.toJson(writer, value_.deviceManufacturer)
        writer.name("deviceModelName")
        nullableStringAdapter.toJson(writer, value_.deviceModelName)
        writer.name("deviceModelNumber")
        nullableStringAdapter.toJson(writer, value_.deviceModelNumber)
        writer.name("deviceYear")
        nullableStringAdapter.toJson(writer, value_.deviceYear)
        writer.name("deviceOs")
        nullableStringAdapter.toJson(writer, value_.deviceOs)
        writer.name("deviceOsVersion")
        nullableStringAdapter.toJson(writer, value_.deviceOsVersion)
        writer.name("proxyDeviceId")
        nullableStringAdapter.toJson(writer, value_.proxyDeviceID)
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentID)
        writer.name("mediaFormat")
        mediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.name("contentTypeId")
        consumptionTypeAdapter.toJson(writer, value_.consumptionType)
        writer.name("catalogType")
        stringAdapter.toJson(writer, value_.catalogType)
        writer.name("drm")
        drmTypeAdapter.toJson(writer, value_.drmType)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value_.delivery)
        writer.name("quality")
        nullableQualityAdapter.toJson(writer, value_.quality)
        writer.name("playbackMode")
        nullablePlaybackModeAdapter.toJson(writer, value_.playbackMode)
        writer.name("prid")
        nullableStringAdapter.toJson(writer, value_.primaryContentId)
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value_.eventId)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.name("disableSsai")
        nullableStringAdapter.toJson(writer, value_.disableSSAI)
        writer.name("supportedResolution")
        displayResolutionAdapter.toJson(writer, value_.supportedResolution)
        writer.name("supportedAudio")
        stringAdapter.toJson(writer, value_.supportedAudio)
        writer.name("supportedAudioCodecs")
        nullableStringAdapter.toJson(writer, value_.supportedAudioCodecs)
        writer.name("supportedVideoCodecs")
        nullableStringAdapter.toJson(writer, value_.supportedVideoCodecs)
        writer.name("urlParameters")
        nullableMapOfStringStringAdapter.toJson(writer, value_.urlParameters)
        writer.name("supportedMaxWVSecurityLevel")
        nullableStringAdapter.toJson(writer, value_.supportedMaxWVSecurityLevel)
        writer.endObject()
    }
}
