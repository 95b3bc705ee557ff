/*
 * Reads and writes KeyframeMetadata as a JSON object whose keys differ from the property names,
 * for example "ia" for spriteSuffixes and "frequency" for thumbnailFrequency. fromJson walks the
 * object once, matches each key by its index in options, and hands the value to the string, list
 * or int adapter taken from the Moshi instance at construction. A required value that is null
 * throws at once, while a required value that is absent throws only after the whole object has
 * been consumed. Whether "name" appeared decides between calling the constructor directly and
 * calling a reflective defaults constructor, which is looked up once and then cached.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.Collections as SetUtil

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

class KeyframeMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<KeyframeMetadata>() {

    /**
     * The order of keys here fixes the indexes matched in fromJson: 0 is "name", 1 is "ia", and so
     * on up to 6 for "columns". Reordering the keys means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "ia",
        "frequency",
        "width",
        "height",
        "rows",
        "columns"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, SetUtil.emptySet(), "genericName")

    private val listOfStringAdapter: JsonAdapter<MutableList<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), SetUtil.emptySet(), "spriteSuffixes"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, SetUtil.emptySet(), "thumbnailFrequency")

    @Volatile
    private var constructorRef: Constructor<KeyframeMetadata>? = null

    /**
     * 38 is the exact length of the result: 21 characters for the prefix, 16 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("KeyframeMetadata").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): KeyframeMetadata {
        reader.beginObject()
        var genericName: String? = null
        var spriteSuffixes: MutableList<String>? = null
        var thumbnailFrequency: Int? = null
        var thumbnailWidth: Int? = null
        var thumbnailHeight: Int? = null
        var numberOfRows: Int? = null
        var numberOfColumns: Int? = null
        // Starts with every bit set, because a set bit tells the defaults constructor to supply
        // that parameter's default value.
        var mask: Int = 0xffffffff.toInt()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    genericName = nullableStringAdapter.fromJson(reader)
                    // Clear the bit of the defaulted "name" parameter once it is read
                    mask = mask and 0xfffffffe.toInt()
                }
                // An explicit JSON null for a required field fails here, and the error names both
                // the property and its JSON key. Absence is checked only after the loop.
                1 -> spriteSuffixes = listOfStringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "spriteSuffixes",
                        "ia",
                        reader
                    )
                2 -> thumbnailFrequency = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("thumbnailFrequency", "frequency", reader)
                3 -> thumbnailWidth = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("thumbnailWidth", "width", reader)
                4 -> thumbnailHeight = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("thumbnailHeight", "height", reader)
                5 -> numberOfRows = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "numberOfRows", "rows",
                        reader
                    )
                6 -> numberOfColumns = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "numberOfColumns",
                        "columns", reader
                    )
            }
        }
        reader.endObject()
        // Equal only when "name" was read, so no default is needed and the constructor is called
        // directly. A null name read from JSON therefore stays null instead of taking the default.
        if (mask == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return KeyframeMetadata(
                genericName = genericName,
                spriteSuffixes = spriteSuffixes ?: throw JsonUtil.missingProperty(
                    "spriteSuffixes",
                    "ia",
                    reader
                ),
                thumbnailFrequency = thumbnailFrequency ?: throw JsonUtil.missingProperty(
                    "thumbnailFrequency",
                    "frequency",
                    reader
                ),
                thumbnailWidth = thumbnailWidth ?: throw JsonUtil.missingProperty(
                    "thumbnailWidth",
                    "width",
                    reader
                ),
                thumbnailHeight = thumbnailHeight ?: throw JsonUtil.missingProperty("thumbnailHeight", "height", reader),
                numberOfRows = numberOfRows ?: throw JsonUtil.missingProperty("numberOfRows", "rows", reader),
                numberOfColumns = numberOfColumns ?: throw JsonUtil.missingProperty(
                    "numberOfColumns",
                    "columns", reader
                )
            )
        } else {
            // When "name" was absent, the synthetic constructor that takes the mask and a marker
            // is used, so Kotlin fills in the default for it. The remaining arguments must still
            // be present.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<KeyframeMetadata> = this.constructorRef ?:
            KeyframeMetadata::class.java.getDeclaredConstructor(
                String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )!!.also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to tell this
            // constructor's signature apart.
            return localConstructor.newInstance(
                genericName,
                spriteSuffixes ?: throw JsonUtil.missingProperty("spriteSuffixes", "ia", reader),
                thumbnailFrequency ?: throw JsonUtil.missingProperty("thumbnailFrequency", "frequency", reader),
                thumbnailWidth ?: throw JsonUtil.missingProperty("thumbnailWidth", "width", reader),
                thumbnailHeight ?: throw JsonUtil.missingProperty("thumbnailHeight", "height", reader),
                numberOfRows ?: throw JsonUtil.missingProperty("numberOfRows", "rows", reader),
                numberOfColumns ?: throw JsonUtil.missingProperty("numberOfColumns", "columns", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: KeyframeMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in the same order as options. A null genericName goes through
        // the nullable adapter, and with Moshi's default settings a null value is left out
        // together with its key.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.genericName)
        writer.name("ia")
        listOfStringAdapter.toJson(writer, value_.spriteSuffixes)
        writer.name("frequency")
        intAdapter.toJson(writer, value_.thumbnailFrequency)
        writer.name("width")
        intAdapter.toJson(writer, value_.thumbnailWidth)
        writer.name("height")
        intAdapter.toJson(writer, value_.thumbnailHeight)
        writer.name("rows")
        intAdapter.toJson(writer, value_.numberOfRows)
        writer.name("columns")
        intAdapter.toJson(writer, value_.numberOfColumns)
        writer.endObject()
    }
}
