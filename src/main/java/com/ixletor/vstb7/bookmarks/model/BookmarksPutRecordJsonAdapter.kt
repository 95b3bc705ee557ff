/*
 * Converts between BookmarksPutRecord and its JSON form, mapping contentId to "itemId",
 * seasonNumber to "snum" and episodeNumber to "epnum". fromJson reads the fields in any order and
 * records each defaulted property it sees in a bitmask. From that mask it either calls the plain
 * constructor or a reflective constructor that fills in the declared defaults for fields that were
 * absent. toJson writes all eight names in a fixed order.
 */
package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookmarksPutRecordJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarksPutRecord>() {
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "offset", "seasonId",
            "episodeId", "musicId", "mode", "snum", "epnum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contentId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "offset")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "seasonId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "seasonNumber")

    @Volatile
    private var constructorRef: Constructor<BookmarksPutRecord>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BookmarksPutRecord").append(')')
    }

    override fun fromJson(reader: JsonReader): BookmarksPutRecord {
        var contentId: String? = null
        var offset: Long = 0L
        var seasonId: String? = null
        var episodeId: String? = null
        var musicId: String? = null
        var mode: String? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        // Bits still set mark parameters that were absent and take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // contentId has no default, so it takes no mask bit. A JSON null for it throws
                // here, and an absent itemId throws only after the whole object is read.
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("contentId", "itemId", reader)
                1 -> {
                    offset = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("offset", "offset", reader)
                    // Bits 1 to 7 stand for offset through episodeNumber. For example, a body with
                    // only "itemId" and "offset" leaves the mask at -1 & ~0x2 = -3.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit JSON null is still counted as present, so the bit is cleared and
                    // the property stays null.
                    seasonId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    episodeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    musicId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    mode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    seasonNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    episodeNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 for any name not in options, so the name and its whole
                    // value, even a nested object, are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -255 is -1 with bits 1 to 7 cleared, which means every defaulted field appeared. Any
        // absent field keeps its bit set and takes the reflective path, so a missing "offset"
        // becomes -1, not the local 0.
        if (mask0 == -255) {
            return BookmarksPutRecord(
                    contentId = contentId ?: throw Util.missingProperty("contentId", "itemId", reader),
                    offset = offset,
                    seasonId = seasonId,
                    episodeId = episodeId,
                    musicId = musicId,
                    mode = mode,
                    seasonNumber = seasonNumber,
                    episodeNumber = episodeNumber)
        }
        // The parameter list mirrors the eight properties, followed by the Int mask and the marker
        // type. The constructor is looked up once and cached in the volatile field.
        val localConstructor: Constructor<BookmarksPutRecord> = this.constructorRef
                ?: BookmarksPutRecord::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Fields whose mask bit is still set are replaced by their declared defaults, whatever
        // placeholder is passed here.
        return localConstructor.newInstance(
                contentId ?: throw Util.missingProperty("contentId", "itemId", reader),
                offset,
                seasonId,
                episodeId,
                musicId,
                mode,
                seasonNumber,
                episodeNumber,
                mask0,
                null)
    }

    /**
     * A null record is rejected; nullable values need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: BookmarksPutRecord?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("offset")
        longAdapter.toJson(writer, value.offset)
        // Null optional fields are passed to the writer, and whether their names appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("seasonId")
        nullableStringAdapter.toJson(writer, value.seasonId)
        writer.name("episodeId")
        nullableStringAdapter.toJson(writer, value.episodeId)
        writer.name("musicId")
        nullableStringAdapter.toJson(writer, value.musicId)
        writer.name("mode")
        nullableStringAdapter.toJson(writer, value.mode)
        writer.name("snum")
        nullableIntAdapter.toJson(writer, value.seasonNumber)
        writer.name("epnum")
        nullableIntAdapter.toJson(writer, value.episodeNumber)
        writer.endObject()
    }
}
