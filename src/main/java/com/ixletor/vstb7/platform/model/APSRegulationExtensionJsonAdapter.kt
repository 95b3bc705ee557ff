/*
 * Reads and writes APSRegulationExtension as a JSON object with a required "us_privacy" string and
 * an optional "customExtensions" map. fromJson collects both values, then uses the primary
 * constructor when the map key was present. Otherwise it uses a cached reflective default-argument
 * constructor that fills customExtensions with its declared default of null. toJson writes both
 * keys.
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

class APSRegulationExtensionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APSRegulationExtension>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "us_privacy",
        "customExtensions",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "privacyToken",
    )

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "customExtensions",
    )

    @Volatile
    private var constructorRef: Constructor<APSRegulationExtension>? = null

    /**
     * 44 is 21 characters of "GeneratedJsonAdapter(" plus 22 of the class name plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("APSRegulationExtension").append(')')
    }

    override fun fromJson(reader: JsonReader): APSRegulationExtension {
        reader.beginObject()
        var privacyToken: String? = null
        var customExtensions: Map<String, Any>? = null
        // Bit 1 stands for customExtensions, the second constructor parameter, and stays set until
        // that key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null "us_privacy" fails here with unexpectedNull; an absent one fails after
                // the loop with missingProperty.
                0 -> privacyToken = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("privacyToken", "us_privacy", reader)

                1 -> {
                    customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with bit 1 cleared, so this branch runs exactly when "customExtensions"
        // appeared, even holding null. Example: {"us_privacy":"x"} leaves mask0 at -1 and goes to
        // the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            return APSRegulationExtension(
                privacyToken = privacyToken ?: throw missingProperty(
                    "privacyToken",
                    "us_privacy",
                    reader
                ),
                customExtensions = customExtensions,
            )
        } else {
            val localConstructor = constructorRef ?: APSRegulationExtension::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Bit 1 is still set in mask0, so the constructor applies the null default; the final
            // null fills the marker parameter.
            return localConstructor.newInstance(
                privacyToken ?: throw missingProperty("privacyToken", "us_privacy", reader),
                customExtensions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: APSRegulationExtension?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("us_privacy")
        stringAdapter.toJson(writer, value.privacyToken)
        writer.name("customExtensions")
        nullableMapOfStringAnyAdapter.toJson(writer, value.customExtensions)
        writer.endObject()
    }
}
