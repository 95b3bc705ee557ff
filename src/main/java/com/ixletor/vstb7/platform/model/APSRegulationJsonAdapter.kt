/*
 * Maps APSRegulation to a JSON object whose required "ext" key holds a nested
 * APSRegulationExtension and whose optional "customExtensions" key holds a map. The nested object
 * is read and written by the adapter Moshi supplies for APSRegulationExtension, so failures inside
 * it come from that adapter. A bit mask records whether customExtensions was present and chooses
 * between the plain constructor and the cached default-argument constructor.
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

class APSRegulationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APSRegulation>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ext",
        "customExtensions",
    )

    /**
     * Looked up once when this adapter is built and reused for every "ext" value.
     */
    private val aPSRegulationExtensionAdapter: JsonAdapter<APSRegulationExtension> =
        moshi.adapter(
            APSRegulationExtension::class.java,
            emptySet(),
            "extension",
        )

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "customExtensions",
    )

    @Volatile
    private var constructorRef: Constructor<APSRegulation>? = null

    /**
     * 35 is 21 + 13 + 1, the length of "GeneratedJsonAdapter(APSRegulation)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("APSRegulation").append(')')
    }

    override fun fromJson(reader: JsonReader): APSRegulation {
        reader.beginObject()
        var extension: APSRegulationExtension? = null
        var customExtensions: Map<String, Any>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null "ext" fails here with unexpectedNull; an absent one fails after the loop
                // with missingProperty.
                0 -> extension = aPSRegulationExtensionAdapter.fromJson(reader)
                    ?: throw unexpectedNull("extension", "ext", reader)

                1 -> {
                    customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // True only when "customExtensions" was read, since that clears bit 1 (0x2) of the
        // all-ones mask; a null map value still counts as present.
        if (mask0 == 0xfffffffd.toInt()) {
            return APSRegulation(
                extension = extension ?: throw missingProperty("extension", "ext", reader),
                customExtensions = customExtensions,
            )
        } else {
            val localConstructor = constructorRef ?: APSRegulation::class.java.getDeclaredConstructor(
                APSRegulationExtension::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Reached when the map key was absent; bit 1 remains set, so the constructor uses the
            // default of null, and the final null fills the marker parameter.
            return localConstructor.newInstance(
                extension ?: throw missingProperty("extension", "ext", reader),
                customExtensions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: APSRegulation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes "ext" first and then "customExtensions", matching the order of options.
        writer.beginObject()
        writer.name("ext")
        aPSRegulationExtensionAdapter.toJson(writer, value.extension)
        writer.name("customExtensions")
        nullableMapOfStringAnyAdapter.toJson(writer, value.customExtensions)
        writer.endObject()
    }
}
