/*
 * Converts between Promo and its JSON object form for Moshi. fromJson walks the object's names,
 * matching each against the options table and storing its value in a local. For each of the two
 * defaulted fields it sees, it clears a bit in a mask. When the object ends, it builds Promo
 * through the primary constructor if both defaulted fields were read. Otherwise it uses the
 * synthetic defaults constructor, which it looks up once and caches. toJson writes all seven
 * fields back under the same names.
 */
package com.ixletor.vstb7.player.promo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PromoJsonAdapter(moshi: Moshi) : JsonAdapter<Promo>() {
    /**
     * Caches the defaults constructor, which is filled on the first fromJson that lacks skippable
     * or skipOffset. The field is volatile so other threads see the cached value; concurrent first
     * calls may each look the constructor up before one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<Promo>? = null

    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * this order must match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "contentId", "catalogType", "duration", "start", "end", "skippable", "skipOffset")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    /**
     * This adapter is shared by duration, start, end and skipOffset.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "durationMs")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSkippable")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Promo").append(')') }

    override fun fromJson(reader: JsonReader): Promo {
        var isSkippable: Boolean? = false
        var skipOffsetMs: Double? = 0.0
        reader.beginObject()
        // Each bit left set marks a parameter whose default value must be used
        var mask0 = -1
        var durationMs: Double? = null
        var id: String? = null
        var type: String? = null
        var startTimeOffsetMs: Double? = null
        var endTimeOffsetMs: Double? = null
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws unexpectedNull here, while a key that
                // never appears is reported later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "contentId",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "catalogType", reader)
                2 -> durationMs = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationMs",
                        "duration", reader)
                3 -> startTimeOffsetMs = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTimeOffsetMs",
                        "start", reader)
                4 -> endTimeOffsetMs = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTimeOffsetMs",
                        "end", reader)
                5 -> {
                    isSkippable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSkippable",
                            "skippable", reader)
                    // Clearing bit 5 records that skippable was given, so its default must not be
                    // applied.
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    skipOffsetMs = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipOffsetMs",
                            "skipOffset", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // Both defaulted parameters were present, so the primary constructor can be used
        if (mask0 == 0xffffff9f.toInt()) {
            return Promo(
                    id = id ?: throw Util.missingProperty("id", "contentId", reader),
                    type = type ?: throw Util.missingProperty("type", "catalogType", reader),
                    durationMs = durationMs ?: throw Util.missingProperty("durationMs", "duration", reader),
                    startTimeOffsetMs = startTimeOffsetMs ?: throw Util.missingProperty("startTimeOffsetMs",
                            "start", reader),
                    endTimeOffsetMs = endTimeOffsetMs ?: throw Util.missingProperty("endTimeOffsetMs", "end",
                            reader),
                    isSkippable = isSkippable as Boolean,
                    skipOffsetMs = skipOffsetMs as Double
            )
        }
        // Otherwise the synthetic defaults constructor applies the missing default values
        val localConstructor: Constructor<Promo> = this.constructorRef
                ?: Promo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 tells the synthetic constructor which trailing arguments to replace with Promo's
        // defaults, and the final null fills its marker parameter. Required fields still throw
        // missingProperty if absent.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "contentId", reader),
                type ?: throw Util.missingProperty("type", "catalogType", reader),
                durationMs ?: throw Util.missingProperty("durationMs", "duration", reader),
                startTimeOffsetMs ?: throw Util.missingProperty("startTimeOffsetMs", "start", reader),
                endTimeOffsetMs ?: throw Util.missingProperty("endTimeOffsetMs", "end", reader),
                isSkippable,
                skipOffsetMs,
                mask0,
                null
        )
    }

    /**
     * Writes every field, defaults included, so a Promo read without skipOffset is written back
     * with skipOffset -1.0.
     */
    override fun toJson(writer: JsonWriter, value: Promo?) {
        // A null value throws instead of writing JSON null, so callers that need nulls must wrap
        // the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value.id)
        writer.name("catalogType")
        stringAdapter.toJson(writer, value.type)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.durationMs)
        writer.name("start")
        doubleAdapter.toJson(writer, value.startTimeOffsetMs)
        writer.name("end")
        doubleAdapter.toJson(writer, value.endTimeOffsetMs)
        writer.name("skippable")
        booleanAdapter.toJson(writer, value.isSkippable)
        writer.name("skipOffset")
        doubleAdapter.toJson(writer, value.skipOffsetMs)
        writer.endObject()
    }
}
