/*
 * Converts BrightcoveAdCuePoint to and from a JSON object with the keys id, duration, start,
 * isSkippable, skipOffsetMs and companionAd. Each value goes through a Moshi adapter obtained once
 * in the constructor. Reading keeps each value in a local and records in an int mask which
 * optional keys appeared, and it throws if duration or start is missing. When any optional key is
 * absent, a reflected constructor receives the mask in place of the direct call. Writing emits all
 * six keys in a fixed order.
 */
package com.ixletor.vstb7.player.ad.brightcove.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrightcoveAdCuePointJsonAdapter(moshi: Moshi) : JsonAdapter<BrightcoveAdCuePoint>() {
    /**
     * Key order fixes the indices that selectName returns and that the when branches in fromJson
     * match: 0 is id and 5 is companionAd.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "duration",
            "start", "isSkippable", "skipOffsetMs", "companionAd")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by the duration and start keys.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "durationMs")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSkippable")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
            emptySet(), "skipOffsetMs")

    private val nullableWebCompanionAdAdapter: JsonAdapter<WebCompanionAd?> =
            moshi.adapter(WebCompanionAd::class.java, emptySet(), "companionAd")

    /**
     * Holds the reflected constructor after its first lookup, so later reads that lack an optional
     * key skip the reflection. It is volatile so a reference stored by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<BrightcoveAdCuePoint>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BrightcoveAdCuePoint)"

    override fun fromJson(reader: JsonReader): BrightcoveAdCuePoint {
        reader.beginObject()

        // A cleared bit marks an optional property that was read from the JSON
        var mask = -1
        var id: String? = null
        // duration and start are required, so they have no mask bit; null here at the end means
        // the key never appeared.
        var durationMs: Double? = null
        var startTimeOffsetMs: Double? = null
        var isSkippable: Boolean? = null
        var skipOffsetMs: Double? = null
        var companionAd: WebCompanionAd? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    durationMs = doubleAdapter.fromJson(reader)
                    if (durationMs == null) {
                        throw Util.unexpectedNull("durationMs", "duration", reader)
                    }
                }
                2 -> {
                    startTimeOffsetMs = doubleAdapter.fromJson(reader)
                    if (startTimeOffsetMs == null) {
                        throw Util.unexpectedNull("startTimeOffsetMs", "start", reader)
                    }
                }
                3 -> {
                    isSkippable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    skipOffsetMs = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    companionAd = nullableWebCompanionAdAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used
        if (mask == -58) {
            // The mask tracks only optional keys, so the required ones still need checking here. A
            // missing key throws missingProperty, not unexpectedNull.
            if (durationMs == null) {
                throw Util.missingProperty("durationMs", "duration", reader)
            }
            if (startTimeOffsetMs == null) {
                throw Util.missingProperty("startTimeOffsetMs", "start", reader)
            }
            return BrightcoveAdCuePoint(id, durationMs, startTimeOffsetMs, isSkippable,
                    skipOffsetMs, companionAd)
        } else {
            // Some optional key was absent. For example, reading only id and isSkippable leaves
            // mask = -1 and ~1 and ~8 = -10, not -58. The signature is Kotlin's default-argument
            // constructor form: the declared parameters plus an Int mask and a marker, where set
            // bits flag arguments that were not supplied.
            val constructorRef = constructorRef ?: BrightcoveAdCuePoint::class.java.getDeclaredConstructor(
                    String::class.java, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Boolean::class.java, Double::class.java,
                    WebCompanionAd::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter, and the required values are
            // null-checked inline as the arguments are built.
            return constructorRef.newInstance(
                    id,
                    if (durationMs != null) durationMs else throw Util.missingProperty(
                            "durationMs", "duration", reader),
                    if (startTimeOffsetMs != null) startTimeOffsetMs else throw Util.missingProperty(
                            "startTimeOffsetMs", "start", reader),
                    isSkippable,
                    skipOffsetMs,
                    companionAd,
                    mask,
                    null)
        }
    }

    /**
     * Writes durationMs under duration and startTimeOffsetMs under start, the same names fromJson
     * reads, so this adapter can read its own output back.
     */
    override fun toJson(writer: JsonWriter, value_: BrightcoveAdCuePoint?) {
        // Nullable fields inside the object are handled by their own adapters, but the cue point
        // itself cannot be null here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("duration")
        doubleAdapter.toJson(writer, value_.durationMs)
        writer.name("start")
        doubleAdapter.toJson(writer, value_.startTimeOffsetMs)
        writer.name("isSkippable")
        nullableBooleanAdapter.toJson(writer, value_.isSkippable)
        writer.name("skipOffsetMs")
        nullableDoubleAdapter.toJson(writer, value_.skipOffsetMs)
        writer.name("companionAd")
        nullableWebCompanionAdAdapter.toJson(writer, value_.companionAd)
        writer.endObject()
    }
}
