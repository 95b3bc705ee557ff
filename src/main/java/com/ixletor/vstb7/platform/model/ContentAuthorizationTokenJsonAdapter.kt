/*
 * Converts ContentAuthorizationToken objects to and from JSON with Moshi, mapping each JSON key to
 * a constructor parameter whose name may differ, such as "mediaFormat" to mediaType and "cmsID" to
 * contentSourceId. The constructor builds one delegate adapter per value type, and both fromJson
 * and toJson reuse them. fromJson reads keys into locals and tracks in two bit masks which of the
 * five defaulted parameters appeared. It then calls the primary constructor if all five appeared,
 * or else a reflectively found synthetic constructor that fills in the missing ones from their
 * defaults. toJson writes all 42 keys in the options order.
 */
package com.ixletor.vstb7.platform.model

import com.ixletor.vstb7.player.event.BlackoutAction
import com.ixletor.vstb7.player.promo.Promo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Its only mutable state is the cached constructor, so one instance can serve any number of reads
 * and writes.
 */
class ContentAuthorizationTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentAuthorizationToken>() {
    /**
     * Each name's position is the index selectName returns, so this list and the when branches in
     * fromJson must stay in the same order. The mask bits in fromJson use the same numbering, so
     * inserting a key shifts every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "contentUrl",
        "licenseUrl", "licenseToken", "mediaFormat", "drm", "licenseProvider", "rentalExpiryTime",
        "heartbeatFlag", "heartbeatToken", "heartbeatFreq", "blackoutUrl", "blackoutAction",
        "ssaiEnabled", "assetKey", "cmsID", "liveStartTime", "liveEndTime", "pgmId",
        "pgmStartTime", "pgmEndTime", "pgmBlackout", "livePlaybackMode", "liveEventType",
        "preSlateStartTime", "preSlateEndTime", "preSlateContentUrl", "postSlateStartTime",
        "postSlateEndTime", "postSlateContentUrl", "licenseRefreshToken", "keyframe", "streamId",
        "bumperSegment", "adType", "csaiAdCuePointVmap", "csaiAdCuePointVast", "live360Enabled",
        "live360StartTime", "live360EndTime", "live360ContentId", "custom")

    /**
     * Shared by the three required string keys. The third argument only names a property for
     * Moshi's lookup messages, so reusing this adapter for contentUrl and licenseUrl changes
     * nothing. A JSON null comes back as null and each caller throws on it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentID")

    /**
     * The key is "licenseToken", singular, while the property holds a list.
     */
    private val nullableListOfLicenseTokenAdapter: JsonAdapter<List<LicenseToken>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LicenseToken::class.java),
            emptySet(), "licenseTokens")

    /**
     * Non-null in use: fromJson throws when mediaFormat is null or missing.
     */
    private val mediaTypeAdapter: JsonAdapter<MediaType> = moshi.adapter(MediaType::class.java,
        emptySet(), "mediaType")

    /**
     * drm may be absent, which selects the default, but a JSON null throws.
     */
    private val drmTypeAdapter: JsonAdapter<DrmType> = moshi.adapter(DrmType::class.java,
        emptySet(), "drmType")

    private val nullableLicenseProviderAdapter: JsonAdapter<LicenseProvider?> =
        moshi.adapter(LicenseProvider::class.java, emptySet(), "licenseProvider")

    /**
     * Used for both rentalExpiryTime and heartbeatFreq. javaObjectType asks for boxed Long so a
     * JSON null can be returned as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "rentalExpiryTimeMs")

    /**
     * Serves heartbeatFlag, ssaiEnabled and live360Enabled, all of which stay null when absent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "heartbeatFlag")

    /**
     * Serves every optional string key. Unlike stringAdapter's callers, these accept null without
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "heartbeatToken")

    private val nullableBlackoutActionAdapter: JsonAdapter<BlackoutAction?> =
        moshi.adapter(BlackoutAction::class.java, emptySet(), "blackoutAction")

    /**
     * Used only for pgmBlackout, the one Boolean that is a primitive parameter of the synthetic
     * constructor.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "programBlackout")

    private val nullablePlaybackModeAdapter: JsonAdapter<PlaybackMode?> =
        moshi.adapter(PlaybackMode::class.java, emptySet(), "livePlaybackMode")

    /**
     * keyframeMetadata is one of the five defaulted parameters, tracked by bit 31 of mask0.
     */
    private val nullableKeyframeMetadataAdapter: JsonAdapter<KeyframeMetadata?> =
        moshi.adapter(KeyframeMetadata::class.java, emptySet(), "keyframeMetadata")

    /**
     * bumperSegment is the only defaulted parameter past index 31, so it is tracked by mask1.
     */
    private val nullableListOfPromoAdapter: JsonAdapter<List<Promo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Promo::class.java), emptySet(),
            "bumperSegment")

    private val nullableAdInsertionTypeAdapter: JsonAdapter<AdInsertionType?> =
        moshi.adapter(AdInsertionType::class.java, emptySet(), "adType")

    private val nullableListOfAdMetadataAdapter: JsonAdapter<List<AdMetadata>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AdMetadata::class.java),
            emptySet(), "csaiAdCuePointVast")

    /**
     * Moshi decodes the custom object's values with its adapter for Any, so nested values come
     * back as generic maps, lists, Doubles, Booleans and Strings.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "custom")

    /**
     * Filled on the first read that lacks a defaulted key and reused afterwards. Two threads may
     * both look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ContentAuthorizationToken>? = null

    /**
     * The capacity of 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for the class
     * name and 1 for ")".
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ContentAuthorizationToken").append(')')
    }

    /**
     * Consumes exactly one JSON object. contentId, contentUrl and mediaFormat throw when null or
     * absent, and every other key may be absent.
     */
    public override fun fromJson(reader: JsonReader): ContentAuthorizationToken {
        // Locals start as null so that a required key that was never read can be detected after
        // the loop.
        var contentID: String? = null
        var contentURL: String? = null
        var licenseURL: String? = null
        var licenseTokens: List<LicenseToken>? = null
        var mediaType: MediaType? = null
        var drmType: DrmType? = null
        var licenseProvider: LicenseProvider? = null
        var rentalExpiryTimeMs: Long? = null
        var heartbeatFlag: Boolean? = null
        var heartbeatToken: String? = null
        var heartbeatFrequencyMs: Long? = null
        var blackoutUrl: String? = null
        var blackoutAction: BlackoutAction? = null
        var ssaiEnabled: Boolean? = null
        var assetKey: String? = null
        var contentSourceId: String? = null
        var liveStartTime: String? = null
        var liveEndTime: String? = null
        var programId: String? = null
        var programStartTime: String? = null
        var programEndTime: String? = null
        // Primitive, so its value alone cannot show whether pgmBlackout was present; bit 21 of
        // mask0 records that.
        var programBlackout: Boolean = false
        var livePlaybackMode: PlaybackMode? = null
        var liveEventType: String? = null
        var preSlateStartTime: String? = null
        var preSlateEndTime: String? = null
        var preSlateContentUrl: String? = null
        var postSlateStartTime: String? = null
        var postSlateEndTime: String? = null
        var postSlateContentUrl: String? = null
        var licenseRefreshToken: String? = null
        var keyframeMetadata: KeyframeMetadata? = null
        var streamID: String? = null
        var bumperSegment: List<Promo>? = null
        var adType: AdInsertionType? = null
        var csaiAdCuePointVmap: String? = null
        var csaiAdCuePointVast: List<AdMetadata>? = null
        var live360Enabled: Boolean? = null
        var live360StartTime: String? = null
        var live360EndTime: String? = null
        var live360ContentId: String? = null
        var custom: Map<String, Any?>? = null
        reader.beginObject()
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1
        // Covers parameters 32 and up; only bit 1, for bumperSegment at index 33, is ever cleared.
        var mask1 = -1
        // A repeated key overwrites the earlier value, and its mask bit stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here with unexpectedNull. A missing key is only caught later,
                // by missingProperty, when the constructor arguments are built.
                0 -> contentID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentID", "contentId", reader)
                1 -> contentURL = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentURL", "contentUrl", reader)
                2 -> {
                    licenseURL = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("licenseURL", "licenseUrl", reader)
                    // Clears bit 2, the position of licenseURL. It is cleared only after a
                    // non-null string was read, because a null throws first.
                    mask0 = mask0 and 0x00000004.inv()
                }
                // An optional list without a default, so an absent key and a JSON null both leave
                // null.
                3 -> licenseTokens = nullableListOfLicenseTokenAdapter.fromJson(reader)
                4 -> mediaType = mediaTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mediaType", "mediaFormat", reader)
                5 -> {
                    drmType = drmTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("drmType", "drm", reader)
                    // 0x20 is bit 5, the position of drmType among the parameters.
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> licenseProvider = nullableLicenseProviderAdapter.fromJson(reader)
                7 -> rentalExpiryTimeMs = nullableLongAdapter.fromJson(reader)
                8 -> heartbeatFlag = nullableBooleanAdapter.fromJson(reader)
                9 -> heartbeatToken = nullableStringAdapter.fromJson(reader)
                10 -> heartbeatFrequencyMs = nullableLongAdapter.fromJson(reader)
                11 -> blackoutUrl = nullableStringAdapter.fromJson(reader)
                12 -> blackoutAction = nullableBlackoutActionAdapter.fromJson(reader)
                13 -> ssaiEnabled = nullableBooleanAdapter.fromJson(reader)
                14 -> assetKey = nullableStringAdapter.fromJson(reader)
                15 -> contentSourceId = nullableStringAdapter.fromJson(reader)
                16 -> liveStartTime = nullableStringAdapter.fromJson(reader)
                17 -> liveEndTime = nullableStringAdapter.fromJson(reader)
                18 -> programId = nullableStringAdapter.fromJson(reader)
                19 -> programStartTime = nullableStringAdapter.fromJson(reader)
                20 -> programEndTime = nullableStringAdapter.fromJson(reader)
                21 -> {
                    programBlackout = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("programBlackout", "pgmBlackout", reader)
                    // 0x00200000 is bit 21, matching programBlackout's position.
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> livePlaybackMode = nullablePlaybackModeAdapter.fromJson(reader)
                23 -> liveEventType = nullableStringAdapter.fromJson(reader)
                24 -> preSlateStartTime = nullableStringAdapter.fromJson(reader)
                25 -> preSlateEndTime = nullableStringAdapter.fromJson(reader)
                26 -> preSlateContentUrl = nullableStringAdapter.fromJson(reader)
                27 -> postSlateStartTime = nullableStringAdapter.fromJson(reader)
                28 -> postSlateEndTime = nullableStringAdapter.fromJson(reader)
                29 -> postSlateContentUrl = nullableStringAdapter.fromJson(reader)
                30 -> licenseRefreshToken = nullableStringAdapter.fromJson(reader)
                31 -> {
                    keyframeMetadata = nullableKeyframeMetadataAdapter.fromJson(reader)
                    // Clears bit 31. Unlike drm, a JSON null here still counts as read, so null is
                    // passed instead of the default.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> streamID = nullableStringAdapter.fromJson(reader)
                33 -> {
                    bumperSegment = nullableListOfPromoAdapter.fromJson(reader)
                    // Bit 1 of mask1 stands for parameter 33, since 33 - 32 = 1. As with keyframe,
                    // an explicit null suppresses the default.
                    mask1 = mask1 and 0x00000002.inv()
                }
                34 -> adType = nullableAdInsertionTypeAdapter.fromJson(reader)
                35 -> csaiAdCuePointVmap = nullableStringAdapter.fromJson(reader)
                36 -> csaiAdCuePointVast = nullableListOfAdMetadataAdapter.fromJson(reader)
                37 -> live360Enabled = nullableBooleanAdapter.fromJson(reader)
                38 -> live360StartTime = nullableStringAdapter.fromJson(reader)
                39 -> live360EndTime = nullableStringAdapter.fromJson(reader)
                40 -> live360ContentId = nullableStringAdapter.fromJson(reader)
                // Any JSON object is accepted here; its entries are not checked against any
                // schema.
                41 -> custom = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for an unknown key. Both the name and its whole
                    // value, nested or not, must be consumed, or the next selectName would read
                    // the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Throws if the reader is not at the end of the object, which cannot happen once hasNext
        // is false.
        reader.endObject()
        // 0x7fdfffdb is all ones with bits 2, 5, 21 and 31 cleared, and 0xfffffffd is all ones
        // with bit 1 cleared. Equality holds only when all five defaulted keys were read. Example:
        // JSON lacking only drm leaves mask0 at 0x7fdffffb, so it fails and falls through.
        if (mask0 == 0x7fdfffdb && mask1 == 0xfffffffd.toInt()) {
            // Every parameter with a default value was read, so the primary constructor applies
            return ContentAuthorizationToken(
                contentID= contentID ?: throw Util.missingProperty("contentID", "contentId", reader),
                contentURL= contentURL ?: throw Util.missingProperty("contentURL",
                        "contentUrl", reader),
                licenseURL= licenseURL as String,
                licenseTokens= licenseTokens,
                mediaType= mediaType ?: throw Util.missingProperty("mediaType", "mediaFormat",
                        reader),
                drmType= drmType as DrmType,
                licenseProvider= licenseProvider,
                rentalExpiryTimeMs= rentalExpiryTimeMs,
                heartbeatFlag= heartbeatFlag,
                heartbeatToken= heartbeatToken,
                heartbeatFrequencyMs= heartbeatFrequencyMs,
                blackoutUrl= blackoutUrl,
                blackoutAction= blackoutAction,
                ssaiEnabled= ssaiEnabled,
                assetKey= assetKey,
                contentSourceId= contentSourceId,
                liveStartTime= liveStartTime,
                liveEndTime= liveEndTime,
                programId= programId,
                programStartTime= programStartTime,
                programEndTime= programEndTime,
                programBlackout= programBlackout,
                livePlaybackMode= livePlaybackMode,
                liveEventType= liveEventType,
                preSlateStartTime= preSlateStartTime,
                preSlateEndTime= preSlateEndTime,
                preSlateContentUrl= preSlateContentUrl,
                postSlateStartTime= postSlateStartTime,
                postSlateEndTime= postSlateEndTime,
                postSlateContentUrl= postSlateContentUrl,
                licenseRefreshToken= licenseRefreshToken,
                keyframeMetadata= keyframeMetadata,
                streamID= streamID,
                bumperSegment= bumperSegment,
                adType= adType,
                csaiAdCuePointVmap= csaiAdCuePointVmap,
                csaiAdCuePointVast= csaiAdCuePointVast,
                live360Enabled= live360Enabled,
                live360StartTime= live360StartTime,
                live360EndTime= live360EndTime,
                live360ContentId= live360ContentId,
                custom= custom)
        }
        // Some defaults are needed: use the synthetic constructor taking the masks
        val localConstructor: Constructor<ContentAuthorizationToken> = this.constructorRef
                ?: ContentAuthorizationToken::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    MediaType::class.java,
                    DrmType::class.java,
                    LicenseProvider::class.java,
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    BlackoutAction::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    PlaybackMode::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    KeyframeMetadata::class.java,
                    String::class.java,
                    List::class.java,
                    AdInsertionType::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments must follow the parameter types given to getDeclaredConstructor. A set mask
        // bit makes the constructor ignore that argument and use the default, which is why
        // licenseURL and drmType may be null here. The trailing null fills the marker parameter.
        // Required keys are still checked before the call.
        return localConstructor.newInstance(
            contentID ?: throw Util.missingProperty("contentID", "contentId", reader),
            contentURL ?: throw Util.missingProperty("contentURL", "contentUrl", reader),
            licenseURL,
            licenseTokens,
            mediaType ?: throw Util.missingProperty("mediaType", "mediaFormat", reader),
            drmType,
            licenseProvider,
            rentalExpiryTimeMs,
            heartbeatFlag,
            heartbeatToken,
            heartbeatFrequencyMs,
            blackoutUrl,
            blackoutAction,
            ssaiEnabled,
            assetKey,
            contentSourceId,
            liveStartTime,
            liveEndTime,
            programId,
            programStartTime,
            programEndTime,
            programBlackout,
            livePlaybackMode,
            liveEventType,
            preSlateStartTime,
            preSlateEndTime,
            preSlateContentUrl,
            postSlateStartTime,
            postSlateEndTime,
            postSlateContentUrl,
            licenseRefreshToken,
            keyframeMetadata,
            streamID,
            bumperSegment,
            adType,
            csaiAdCuePointVmap,
            csaiAdCuePointVast,
            live360Enabled,
            live360StartTime,
            live360EndTime,
            live360ContentId,
            custom,
            mask0,
            mask1,
            null)
    }

    /**
     * Writes one object with every key. Each value goes through the same adapter fromJson uses for
     * that key.
     */
    public override fun toJson(writer: JsonWriter, value_: ContentAuthorizationToken?): Unit {
        // This adapter is non-nullable. Wrapping it with nullSafe() writes a JSON null instead of
        // throwing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // Keys use the JSON names, not the property names: contentID is written as contentId.
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentID)
        // contentUrl and licenseUrl are written unconditionally, just like the other keys.
        writer.name("contentUrl")
        stringAdapter.toJson(writer, value_.contentURL)
        writer.name("licenseUrl")
        stringAdapter.toJson(writer, value_.licenseURL)
        // Uses the singular key that fromJson reads into licenseTokens.
        writer.name("licenseToken")
        nullableListOfLicenseTokenAdapter.toJson(writer, value_.licenseTokens)
        // The property mediaType goes out under "mediaFormat".
        writer.name("mediaFormat")
        mediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.name("drm")
        drmTypeAdapter.toJson(writer, value_.drmType)
        writer.name("licenseProvider")
        // For this and later nullable adapters, a null property is written as a null value.
        // Whether that key appears at all depends on the writer's serializeNulls setting.
        nullableLicenseProviderAdapter.toJson(writer, value_.licenseProvider)
        writer.name("rentalExpiryTime")
        nullableLongAdapter.toJson(writer, value_.rentalExpiryTimeMs)
        writer.name("heartbeatFlag")
        nullableBooleanAdapter.toJson(writer, value_.heartbeatFlag)
        writer.name("heartbeatToken")
        nullableStringAdapter.toJson(writer, value_.heartbeatToken)
        writer.name("heartbeatFreq")
        nullableLongAdapter.toJson(writer, value_.heartbeatFrequencyMs)
        writer.name("blackoutUrl")
        nullableStringAdapter.toJson(writer, value_.blackoutUrl)
        writer.name("blackoutAction")
        nullableBlackoutActionAdapter.toJson(writer, value_.blackoutAction)
        writer.name("ssaiEnabled")
        nullableBooleanAdapter.toJson(writer, value_.ssaiEnabled)
        writer.name("assetKey")
        nullableStringAdapter.toJson(writer, value_.assetKey)
        // contentSourceId is written under the short key "cmsID".
        writer.name("cmsID")
        nullableStringAdapter.toJson(writer, value_.contentSourceId)
        writer.name("liveStartTime")
        nullableStringAdapter.toJson(writer, value_.liveStartTime)
        writer.name("liveEndTime")
        nullableStringAdapter.toJson(writer, value_.liveEndTime)
        writer.name("pgmId")
        nullableStringAdapter.toJson(writer, value_.programId)
        writer.name("pgmStartTime")
        nullableStringAdapter.toJson(writer, value_.programStartTime)
        writer.name("pgmEndTime")
        nullableStringAdapter.toJson(writer, value_.programEndTime)
        writer.name("pgmBlackout")
        // Being primitive, pgmBlackout always produces a value, false included.
        booleanAdapter.toJson(writer, value_.programBlackout)
        writer.name("livePlaybackMode")
        nullablePlaybackModeAdapter.toJson(writer, value_.livePlaybackMode)
        writer.name("liveEventType")
        nullableStringAdapter.toJson(writer, value_.liveEventType)
        writer.name("preSlateStartTime")
        nullableStringAdapter.toJson(writer, value_.preSlateStartTime)
        writer.name("preSlateEndTime")
        nullableStringAdapter.toJson(writer, value_.preSlateEndTime)
        writer.name("preSlateContentUrl")
        nullableStringAdapter.toJson(writer, value_.preSlateContentUrl)
        writer.name("postSlateStartTime")
        nullableStringAdapter.toJson(writer, value_.postSlateStartTime)
        writer.name("postSlateEndTime")
        nullableStringAdapter.toJson(writer, value_.postSlateEndTime)
        writer.name("postSlateContentUrl")
        nullableStringAdapter.toJson(writer, value_.postSlateContentUrl)
        writer.name("licenseRefreshToken")
        nullableStringAdapter.toJson(writer, value_.licenseRefreshToken)
        // keyframeMetadata is written under "keyframe", the name fromJson matches at index 31.
        writer.name("keyframe")
        nullableKeyframeMetadataAdapter.toJson(writer, value_.keyframeMetadata)
        writer.name("streamId")
        nullableStringAdapter.toJson(writer, value_.streamID)
        writer.name("bumperSegment")
        // Written even when null, although fromJson treats an explicit null differently from a
        // missing key.
        nullableListOfPromoAdapter.toJson(writer, value_.bumperSegment)
        writer.name("adType")
        nullableAdInsertionTypeAdapter.toJson(writer, value_.adType)
        writer.name("csaiAdCuePointVmap")
        nullableStringAdapter.toJson(writer, value_.csaiAdCuePointVmap)
        writer.name("csaiAdCuePointVast")
        nullableListOfAdMetadataAdapter.toJson(writer, value_.csaiAdCuePointVast)
        writer.name("live360Enabled")
        nullableBooleanAdapter.toJson(writer, value_.live360Enabled)
        writer.name("live360StartTime")
        nullableStringAdapter.toJson(writer, value_.live360StartTime)
        writer.name("live360EndTime")
        nullableStringAdapter.toJson(writer, value_.live360EndTime)
        writer.name("live360ContentId")
        nullableStringAdapter.toJson(writer, value_.live360ContentId)
        writer.name("custom")
        // The Any-based map adapter picks an adapter for each value by its runtime type.
        nullableMapOfStringAnyAdapter.toJson(writer, value_.custom)
        // Closes the object begun above; every name written in between has had its value written.
        writer.endObject()
    }
}
