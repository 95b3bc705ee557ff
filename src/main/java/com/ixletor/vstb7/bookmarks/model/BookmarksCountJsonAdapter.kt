/*
 * Converts between BookmarksCount and a JSON object with a single "count" field, reading the
 * number through the Int adapter taken from the given Moshi instance. fromJson records in a
 * bitmask whether "count" was present and picks a constructor from that mask. toJson always writes
 * the one field. Names other than "count" are skipped when reading.
 */
package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookmarksCountJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarksCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<BookmarksCount>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BookmarksCount").append(')')
    }

    override fun fromJson(reader: JsonReader): BookmarksCount {
        var count: Int = 0
        // Bits still set mark parameters that were absent and take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)
                    // Clearing bit 0 turns the mask from -1 into -2 to record that count was read.
                    // A JSON null for count throws instead of falling back to the default.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the only defaulted parameter was supplied, so the plain constructor
        // is enough. When "count" is absent the mask stays -1 and the constructor below applies
        // the declared default of 0.
        if (mask0 == -2) {
            return BookmarksCount(
                    count = count)
        }
        // The constructor that takes the value, the mask and a marker is found by reflection once
        // and then reused. The volatile field lets other threads see the stored reference.
        val localConstructor: Constructor<BookmarksCount> = this.constructorRef
                ?: BookmarksCount::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(count, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: BookmarksCount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
