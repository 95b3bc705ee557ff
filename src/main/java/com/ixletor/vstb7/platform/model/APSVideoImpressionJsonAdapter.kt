/*
 * Converts APSVideoImpression to and from a JSON object with the keys id, video and
 * customExtensions. fromJson fills locals from whichever keys appear and skips unknown keys. A
 * bitmask records which of the two defaulted parameters were seen. When both were seen, the
 * primary constructor is called directly. Otherwise a cached reflective call to Kotlin's
 * default-arguments constructor lets the missing ones take their defaults. toJson always writes
 * the three keys in a fixed order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APSVideoImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<APSVideoImpression>() {

    /**
     * selectName maps id, video and customExtensions to 0, 1 and 2, and any other key to -1,
     * matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "video", "customExtensions")

    @Volatile
    private var constructorRef: Constructor<APSVideoImpression>? = null

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")
    private val apsVideoAdapter: JsonAdapter<APSVideo> =
            moshi.adapter(APSVideo::class.java, emptySet(), "video")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "customExtensions")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("APSVideoImpression").append(')')
    }

    override fun fromJson(reader: JsonReader): APSVideoImpression {
        // Bit 1 tracks id (parameter 0) and bit 4 tracks customExtensions (parameter 2). video has
        // no bit because it has no default.
        var localMask = -1
        reader.beginObject()
        var id: String? = null
        var video: APSVideo? = null
        var customExtensions: Map<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    video = apsVideoAdapter.fromJson(reader)
                    if (video == null) {
                        throw Util.unexpectedNull("video", "video", reader)
                    }
                }
                2 -> {
                    customExtensions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 4 cleared is -6, which needs both keys. If only id appeared, the mask
        // is -2, and the reflective call gives customExtensions its default.
        if (localMask == -6) {
            if (video == null) {
                throw Util.missingProperty("video", "video", reader)
            }
            return APSVideoImpression(
                    id = id,
                    video = video,
                    customExtensions = customExtensions
            )
        } else {
            // The lookup takes the three property types, an int mask and the marker type; the
            // marker argument is passed as null.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<APSVideoImpression> =
                this.constructorRef ?: APSVideoImpression::class.java.getDeclaredConstructor(
                        String::class.java,
                        APSVideo::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The missingProperty check runs while the arguments are being built, so a missing
            // video throws before any instance is created.
            return localConstructor.newInstance(
                    id,
                    if (video == null) {
                        throw Util.missingProperty("video", "video", reader)
                    } else {
                        video
                    },
                    customExtensions,
                    localMask,
                    null
            )
        }
    }

    /**
     * Null id or customExtensions values are written as JSON null, and whether the writer keeps
     * those pairs depends on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: APSVideoImpression?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("video")
        apsVideoAdapter.toJson(writer, value_.video)
        writer.name("customExtensions")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.customExtensions)
        writer.endObject()
    }
}
