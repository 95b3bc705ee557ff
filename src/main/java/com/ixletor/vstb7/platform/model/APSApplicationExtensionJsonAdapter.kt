/*
 * Converts APSApplicationExtension to and from a JSON object with keys "inventorypartnerdomain"
 * and "customExtensions", handing the string and the map to adapters taken from the Moshi instance
 * at construction. Reading collects each key into a local and records in an int mask whether
 * customExtensions appeared. It then calls the constructor directly, or calls Kotlin's
 * default-argument constructor through a cached reflective lookup. Writing emits both keys in that
 * fixed order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APSApplicationExtensionJsonAdapter(moshi: Moshi) : JsonAdapter<APSApplicationExtension>() {
    /**
     * selectName returns an index into this list, so the order here fixes the case numbers in
     * fromJson; keys must match exactly, lowercase "inventorypartnerdomain" included.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inventorypartnerdomain",
        "customExtensions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "inventoryPartnerDomain")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.Any?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "customExtensions")

    @Volatile
    private var constructorRef: Constructor<APSApplicationExtension>? = null

    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(").append("APSApplicationExtension").append(')') }
    }

    override fun fromJson(reader: JsonReader): APSApplicationExtension {
        var inventoryPartnerDomain: String? = null
        var customExtensions: kotlin.collections.Map<kotlin.String, kotlin.Any?>? = null
        // Bit 1 is cleared once customExtensions has been read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    inventoryPartnerDomain = stringAdapter.fromJson(reader)
                    // A key holding JSON null fails here, while an absent key fails only after
                    // endObject with missingProperty.
                    if (inventoryPartnerDomain == null) {
                        throw Util.unexpectedNull("inventoryPartnerDomain", "inventorypartnerdomain", reader)
                    }
                }
                1 -> {
                    customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // Clears bit 1 (value 2) even when the value was JSON null, so an explicit
                    // null is kept rather than replaced by the default.
                    mask = mask and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with only bit 1 cleared is -3: customExtensions was supplied, so the plain
        // constructor is enough.
        if (mask == -3) {
            return APSApplicationExtension(inventoryPartnerDomain = inventoryPartnerDomain ?: throw Util.missingProperty("inventoryPartnerDomain", "inventorypartnerdomain", reader), customExtensions = customExtensions)
        }
        // Some parameters were absent: go through the synthetic constructor so their defaults apply
        val localConstructor: Constructor<APSApplicationExtension> = constructorRef
            ?: APSApplicationExtension::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The still-set bit 1 makes the default-argument constructor use customExtensions'
        // declared default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            inventoryPartnerDomain ?: throw Util.missingProperty("inventoryPartnerDomain", "inventorypartnerdomain", reader),
            customExtensions,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: APSApplicationExtension?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inventorypartnerdomain")
        stringAdapter.toJson(writer, value_.inventoryPartnerDomain)
        writer.name("customExtensions")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.customExtensions)
        writer.endObject()
    }
}
