/*
 * Converts APSApplication to and from a JSON object with eight keys, several renamed from the
 * property names ("storeurl" for storeURL, "ext" for appExtension). fromJson reads each key into a
 * nullable local, discards unknown keys, and after the object closes requires all seven non-map
 * values. Only customExtensions is tracked in the int mask, which decides between a direct
 * constructor call and a reflective call to the default-argument constructor cached in
 * constructorRef. toJson writes all eight keys in the same order as the options list, passing
 * nested content and ext objects to their own adapters.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APSApplicationJsonAdapter(moshi: Moshi) : JsonAdapter<APSApplication>() {
    /**
     * Indices 0 to 7 of this list are the case labels in fromJson, and bit 7 of the mask belongs
     * to index 7, customExtensions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "domain", "bundle",
        "storeurl", "content", "ext", "customExtensions")

    /**
     * One String adapter serves all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val aPSContentAdapter: JsonAdapter<com.ixletor.vstb7.platform.model.APSContent> = moshi.adapter(com.ixletor.vstb7.platform.model.APSContent::class.java, emptySet(), "content")

    /**
     * Reads and writes the value under the JSON key "ext", which
     * APSApplicationExtensionJsonAdapter handles when Moshi resolves it.
     */
    private val aPSApplicationExtensionAdapter: JsonAdapter<com.ixletor.vstb7.platform.model.APSApplicationExtension> = moshi.adapter(com.ixletor.vstb7.platform.model.APSApplicationExtension::class.java, emptySet(), "appExtension")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.Any?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "customExtensions")

    @Volatile
    private var constructorRef: Constructor<APSApplication>? = null

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("APSApplication").append(')') }
    }

    override fun fromJson(reader: JsonReader): APSApplication {
        var id: String? = null
        var name: String? = null
        var domain: String? = null
        var bundle: String? = null
        var storeURL: String? = null
        var content: com.ixletor.vstb7.platform.model.APSContent? = null
        var appExtension: com.ixletor.vstb7.platform.model.APSApplicationExtension? = null
        var customExtensions: kotlin.collections.Map<kotlin.String, kotlin.Any?>? = null
        // Bit 7 is cleared once customExtensions has been read
        var mask = -1

        reader.beginObject()
        // Repeated keys overwrite the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key holding JSON null fails at once, naming both the property and the JSON
                    // key; an absent key fails later with missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    domain = stringAdapter.fromJson(reader)
                    if (domain == null) {
                        throw Util.unexpectedNull("domain", "domain", reader)
                    }
                }
                3 -> {
                    bundle = stringAdapter.fromJson(reader)
                    if (bundle == null) {
                        throw Util.unexpectedNull("bundle", "bundle", reader)
                    }
                }
                4 -> {
                    storeURL = stringAdapter.fromJson(reader)
                    if (storeURL == null) {
                        throw Util.unexpectedNull("storeURL", "storeurl", reader)
                    }
                }
                5 -> {
                    content = aPSContentAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                6 -> {
                    appExtension = aPSApplicationExtensionAdapter.fromJson(reader)
                    if (appExtension == null) {
                        throw Util.unexpectedNull("appExtension", "ext", reader)
                    }
                }
                7 -> {
                    customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // Bit 7 is value 128; it is cleared even for an explicit JSON null, which
                    // keeps that null instead of the default.
                    mask = mask and (1 shl 7).inv()
                }
                -1 -> {
                    // Unknown keys give -1 and are skipped together with their whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 7 cleared is -129 (…1111 0111 1111): customExtensions was present, so no
        // default is needed.
        if (mask == -129) {
            return APSApplication(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
                bundle = bundle ?: throw Util.missingProperty("bundle", "bundle", reader),
                storeURL = storeURL ?: throw Util.missingProperty("storeURL", "storeurl", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                appExtension = appExtension ?: throw Util.missingProperty("appExtension", "ext", reader),
                customExtensions = customExtensions)
        }
        // Some parameters were absent: go through the synthetic constructor so their defaults apply
        val localConstructor: Constructor<APSApplication> = constructorRef
            ?: APSApplication::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                com.ixletor.vstb7.platform.model.APSContent::class.java,
                com.ixletor.vstb7.platform.model.APSApplicationExtension::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The set bit 7 in mask makes the default-argument constructor use customExtensions'
        // declared default in place of the null passed; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            domain ?: throw Util.missingProperty("domain", "domain", reader),
            bundle ?: throw Util.missingProperty("bundle", "bundle", reader),
            storeURL ?: throw Util.missingProperty("storeURL", "storeurl", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            appExtension ?: throw Util.missingProperty("appExtension", "ext", reader),
            customExtensions,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: com.ixletor.vstb7.platform.model.APSApplication?) {
        // Null is rejected here, so callers needing nullable values must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.name("bundle")
        stringAdapter.toJson(writer, value_.bundle)
        writer.name("storeurl")
        stringAdapter.toJson(writer, value_.storeURL)
        writer.name("content")
        aPSContentAdapter.toJson(writer, value_.content)
        writer.name("ext")
        aPSApplicationExtensionAdapter.toJson(writer, value_.appExtension)
        writer.name("customExtensions")
        // Whether a null map is written as null or dropped with its name depends on the writer's
        // serializeNulls setting.
        nullableMapOfStringAnyAdapter.toJson(writer, value_.customExtensions)
        writer.endObject()
    }
}
