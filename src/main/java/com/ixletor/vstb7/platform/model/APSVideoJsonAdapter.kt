/*
 * Converts APSVideo to and from a JSON object, mapping the JSON names w, h and ext to the
 * properties width, height and videoExtension. customExtensions keeps the same name in JSON.
 * fromJson fills nullable locals and rejects explicit nulls for the three required values. A
 * bitmask records whether customExtensions appeared, and that mask chooses between a direct
 * constructor call and a cached reflective call to Kotlin's default-arguments constructor. toJson
 * writes all four keys in a fixed order, and nested extension objects go through their own
 * adapter.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APSVideoJsonAdapter(moshi: Moshi) : JsonAdapter<APSVideo>() {

    /**
     * The list order gives the indices 0 to 3 used by the when branches; an unknown key returns -1
     * and is skipped.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("w", "h", "ext", "customExtensions")

    @Volatile
    private var constructorRef: Constructor<APSVideo>? = null

    /**
     * The same adapter reads and writes both w and h.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "width")
    private val videoExtensionAdapter: JsonAdapter<APSVideoExtension> =
            moshi.adapter(APSVideoExtension::class.java, emptySet(), "videoExtension")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "customExtensions")

    /**
     * The capacity of 30 equals the length of the finished string, 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("APSVideo").append(')')
    }

    override fun fromJson(reader: JsonReader): APSVideo {
        // Only customExtensions, parameter 3, has a bit, which is 8; width, height and
        // videoExtension are checked for presence separately.
        var localMask = -1
        reader.beginObject()
        var width: Int? = null
        var height: Int? = null
        var videoExtension: APSVideoExtension? = null
        var customExtensions: Map<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    width = intAdapter.fromJson(reader)
                    // An explicit null fails here with unexpectedNull; an absent key is reported
                    // after the loop with missingProperty.
                    if (width == null) {
                        throw Util.unexpectedNull("width", "w", reader)
                    }
                }
                1 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "h", reader)
                    }
                }
                2 -> {
                    videoExtension = videoExtensionAdapter.fromJson(reader)
                    if (videoExtension == null) {
                        throw Util.unexpectedNull("videoExtension", "ext", reader)
                    }
                }
                3 -> {
                    customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 8 cleared is -9, reached only when the customExtensions key appeared.
        // Without it the mask stays -1, and the reflective call applies the default for
        // customExtensions.
        if (localMask == -9) {
            if (width == null) {
                throw Util.missingProperty("width", "w", reader)
            }
            if (height == null) {
                throw Util.missingProperty("height", "h", reader)
            }
            if (videoExtension == null) {
                throw Util.missingProperty("videoExtension", "ext", reader)
            }
            return APSVideo(
                    width = width,
                    height = height,
                    videoExtension = videoExtension,
                    customExtensions = customExtensions
            )
        } else {
            // The parameter list is the four properties in declaration order, then the int mask,
            // then the marker type. The result is stored in constructorRef for reuse.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<APSVideo> =
                this.constructorRef ?: APSVideo::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        APSVideoExtension::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Each required value is checked while the argument list is built, so a missing w, h
            // or ext throws before construction.
            return localConstructor.newInstance(
                    if (width == null) {
                        throw Util.missingProperty("width", "w", reader)
                    } else {
                        width
                    },
                    if (height == null) {
                        throw Util.missingProperty("height", "h", reader)
                    } else {
                        height
                    },
                    if (videoExtension == null) {
                        throw Util.missingProperty("videoExtension", "ext", reader)
                    } else {
                        videoExtension
                    },
                    customExtensions,
                    localMask,
                    null
            )
        }
    }

    /**
     * Unlike the fields, a null top-level value is rejected; nullSafe() must wrap this adapter to
     * accept null.
     */
    override fun toJson(writer: JsonWriter, value_: APSVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("w")
        intAdapter.toJson(writer, value_.width)
        writer.name("h")
        intAdapter.toJson(writer, value_.height)
        writer.name("ext")
        videoExtensionAdapter.toJson(writer, value_.videoExtension)
        writer.name("customExtensions")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.customExtensions)
        writer.endObject()
    }
}
