/*
 * Converts APSDeviceInfo to and from a flat JSON object whose short keys such as "ua", "dnt",
 * "ifa", "w" and "h" stand for the Kotlin properties. fromJson reads each key into a nullable
 * local and records in a bit mask which of model, make and customExtensions were supplied. It then
 * calls the plain constructor when all three were supplied, and otherwise the reflective
 * default-argument constructor cached in constructorRef. toJson writes all nine keys back through
 * the same delegate adapters.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class APSDeviceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APSDeviceInfo>() {
    /**
     * The position of each name fixes the index selectName returns, so the when branches in
     * fromJson must stay in step with this list; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ua",
        "dnt",
        "ifa",
        "w",
        "h",
        "model",
        "language",
        "make",
        "customExtensions",
    )

    /**
     * One String adapter serves all five String properties and one Int adapter all three Int
     * properties, though each lookup is labelled with the first property's name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userAgent",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "privacyRule",
    )

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "customExtensions",
    )

    /**
     * Filled on first use of the default-argument path and reused after; threads racing on first
     * use may each look the constructor up.
     */
    @Volatile
    private var constructorRef: Constructor<APSDeviceInfo>? = null

    /**
     * Capacity 35 is exactly the length of "GeneratedJsonAdapter(APSDeviceInfo)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("APSDeviceInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): APSDeviceInfo {
        reader.beginObject()
        var userAgent: String? = null
        var privacyRule: Int? = null
        var advertisingID: String? = null
        var width: Int? = null
        var height: Int? = null
        var model: String? = null
        var language: String? = null
        var make: String? = null
        var customExtensions: Map<String, Any>? = null
        // Starts with every bit set; bits 5, 7 and 8 match the parameter positions of model, make
        // and customExtensions and are cleared when those keys are read, so a bit still set tells
        // the constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a non-null property fails at once with unexpectedNull;
                // a repeated key simply overwrites the earlier value.
                0 -> userAgent = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("userAgent", "ua", reader)

                1 -> privacyRule = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("privacyRule", "dnt", reader)

                2 -> advertisingID = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("advertisingID", "ifa", reader)

                3 -> width = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("width", "w", reader)

                4 -> height = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("height", "h", reader)

                5 -> {
                    model = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("model", "model", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> language = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("language", "language", reader)

                7 -> {
                    make = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("make", "make", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // Unlike the other keys, a JSON null is accepted here and still clears bit 8,
                    // so null is passed instead of the default.
                    customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffe5f is -1 with bits 5, 7 and 8 cleared, meaning all three defaulted keys were
        // read; model and make are then non-null, since their bits clear only after a non-null
        // read. Example: JSON without "make" leaves mask0 at 0xfffffedf and takes the reflective
        // path.
        if (mask0 == 0xfffffe5f.toInt()) {
            return APSDeviceInfo(
                userAgent = userAgent ?: throw missingProperty("userAgent", "ua", reader),
                privacyRule = privacyRule ?: throw missingProperty("privacyRule", "dnt", reader),
                advertisingID = advertisingID ?: throw missingProperty("advertisingID", "ifa", reader),
                width = width ?: throw missingProperty("width", "w", reader),
                height = height ?: throw missingProperty("height", "h", reader),
                model = model!!,
                language = language ?: throw missingProperty("language", "language", reader),
                make = make!!,
                customExtensions = customExtensions,
            )
        } else {
            // The parameter list must mirror the nine property types in declaration order,
            // followed by the mask and the marker.
            val localConstructor = constructorRef ?: APSDeviceInfo::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // model and make may be null here, and their still-set bits make the constructor
            // substitute defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                userAgent ?: throw missingProperty("userAgent", "ua", reader),
                privacyRule ?: throw missingProperty("privacyRule", "dnt", reader),
                advertisingID ?: throw missingProperty("advertisingID", "ifa", reader),
                width ?: throw missingProperty("width", "w", reader),
                height ?: throw missingProperty("height", "h", reader),
                model,
                language ?: throw missingProperty("language", "language", reader),
                make,
                customExtensions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: APSDeviceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("ua")
        stringAdapter.toJson(writer, value.userAgent)
        writer.name("dnt")
        intAdapter.toJson(writer, value.privacyRule)
        writer.name("ifa")
        stringAdapter.toJson(writer, value.advertisingID)
        writer.name("w")
        intAdapter.toJson(writer, value.width)
        writer.name("h")
        intAdapter.toJson(writer, value.height)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("make")
        stringAdapter.toJson(writer, value.make)
        writer.name("customExtensions")
        nullableMapOfStringAnyAdapter.toJson(writer, value.customExtensions)
        writer.endObject()
    }
}
