/*
 * Converts APSVideoExtension to and from a JSON object with the keys slotId and customExtensions,
 * using adapters taken from the given Moshi instance. fromJson reads the keys into locals and
 * records in a bitmask whether customExtensions was present. That mask decides how the object is
 * built. Either the primary constructor is called directly, or Kotlin's synthetic
 * default-arguments constructor is called by reflection; that constructor is looked up once and
 * cached in a volatile field. toJson writes both keys in a fixed order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APSVideoExtensionJsonAdapter(moshi: Moshi) : JsonAdapter<APSVideoExtension>() {

    /**
     * selectName returns 0 for slotId, 1 for customExtensions and -1 for any other key, so the
     * when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slotId", "customExtensions")

    @Volatile
    private var constructorRef: Constructor<APSVideoExtension>? = null

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "slotID")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "customExtensions")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("APSVideoExtension").append(')')
    }

    override fun fromJson(reader: JsonReader): APSVideoExtension {
        // All bits start set; when bit i is left set, the synthetic constructor uses the default
        // for parameter i. Only customExtensions, parameter 1, has a bit here.
        var localMask = -1
        reader.beginObject()
        var slotID: String? = null
        var customExtensions: Map<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    slotID = stringAdapter.fromJson(reader)
                    // An explicit JSON null for slotId fails here with unexpectedNull, while a
                    // missing key fails later with missingProperty.
                    if (slotID == null) {
                        throw Util.unexpectedNull(
                            "slotID", "slotId", reader)
                    }
                }
                1 -> {
                    customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -3, so this branch runs only when the customExtensions key
        // appeared, even with a null value.
        if (localMask == -3) {
            if (slotID == null) {
                throw Util.missingProperty("slotID", "slotId", reader)
            }
            return APSVideoExtension(
                    slotID = slotID,
                    customExtensions = customExtensions
            )
        } else {
            // This is the synthetic constructor: the two properties, an int mask, and a marker
            // argument that is passed as null.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<APSVideoExtension> =
                this.constructorRef ?: APSVideoExtension::class.java.getDeclaredConstructor(
                        String::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                    if (slotID == null) {
                        throw Util.missingProperty("slotID", "slotId", reader)
                    } else {
                        slotID
                    },
                    customExtensions,
                    localMask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: APSVideoExtension?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slotId")
        stringAdapter.toJson(writer, value_.slotID)
        writer.name("customExtensions")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.customExtensions)
        writer.endObject()
    }
}
