/*
 * Converts BookmarksRecord to and from JSON with Moshi, mapping the short wire keys to the
 * property names. On read, each known key is stored in a local and a bitmask records which
 * optional keys were seen. The record is then built either directly or through the Kotlin defaults
 * constructor, which is found once by reflection and cached. On write, all eight keys are emitted
 * in a fixed order. The delegate adapters are resolved from Moshi once, when the adapter is
 * constructed.
 */
package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookmarksRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarksRecord>() {
    /**
     * Each key's position in this list is the index selectName returns, so the when branches in
     * fromJson must keep exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "offset",
            "ut", "seasonId", "episodeId", "musicId", "snum", "epnum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "contentId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "offset")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "seasonId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "seasonNumber")

    /**
     * Filled lazily by localConstructor. It is volatile so other threads see the cached reference,
     * and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookmarksRecord>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BookmarksRecord").append(')') }

    override fun fromJson(reader: JsonReader): BookmarksRecord {
        var contentId: String? = null
        // These zeros are placeholders. When offset or ut is absent, its mask bit stays set and
        // the constructor's default of -1 is used instead.
        var offset: Long = 0
        var timestamp: Long = 0
        var seasonId: String? = null
        var episodeId: String? = null
        var musicId: String? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        // All bits start set, meaning "use the default". Reading an optional key clears its bit,
        // from bit 1 for offset through bit 7 for epnum. Bit 0 belongs to contentId, which has no
        // default and is never cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for itemId fails here; an itemId key that is missing altogether is
                // caught after the loop instead.
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
                        "itemId", reader)

                1 -> {
                    offset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                            "offset", reader)
                    mask = mask and (0x02.inv())
                }
                2 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "ut", reader)
                    mask = mask and (0x04.inv())
                }
                3 -> {
                    seasonId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x08.inv())
                }
                4 -> {
                    episodeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    musicId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    seasonNumber = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }
                7 -> {
                    episodeNumber = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x80.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When every optional key is present, only bit 0 and the high bits remain set, which
        // equals ~0xfe. Example: input with only itemId and offset leaves mask at ~0x02, so the
        // else branch runs and timestamp and the rest take their defaults.
        if (mask == 0xfe.inv()) {
            // All parameters are present, can take the fast path.
            return BookmarksRecord(
                contentId = contentId ?: throw Util.missingProperty("contentId", "itemId", reader),
                offset = offset,
                timestamp = timestamp,
                seasonId = seasonId,
                episodeId = episodeId,
                musicId = musicId,
                seasonNumber = seasonNumber,
                episodeNumber = episodeNumber)
        } else {
            // Some parameters are absent, need to call the constructor with reflection.
            @Suppress("UNCHECKED_CAST")
            return localConstructor().newInstance(
                    contentId ?: throw Util.missingProperty("contentId", "itemId", reader),
                    offset, timestamp, seasonId, episodeId, musicId, seasonNumber,
                    episodeNumber, mask, null)
        }
    }

    @Suppress("DEPRECATION")
    private fun localConstructor(): Constructor<BookmarksRecord> {
        var localConstructor: Constructor<BookmarksRecord>? = constructorRef
        if (localConstructor == null) {
            // Parameter types must match the synthetic defaults constructor exactly: primitive
            // long for offset and ut, boxed Integer for the nullable ints, then the int mask and
            // the marker, which is passed as null.
            localConstructor = BookmarksRecord::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor
    }

    override fun toJson(writer: JsonWriter,
        value_: BookmarksRecord?) {
        // A null record is rejected rather than written as JSON null; callers that want null
        // output need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its wire key, in the same order as options, and offset
        // and ut are included even when they hold -1.
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("offset")
        longAdapter.toJson(writer, value_.offset)
        writer.name("ut")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("seasonId")
        nullableStringAdapter.toJson(writer, value_.seasonId)
        writer.name("episodeId")
        nullableStringAdapter.toJson(writer, value_.episodeId)
        writer.name("musicId")
        nullableStringAdapter.toJson(writer, value_.musicId)
        writer.name("snum")
        nullableIntAdapter.toJson(writer, value_.seasonNumber)
        writer.name("epnum")
        nullableIntAdapter.toJson(writer, value_.episodeNumber)
        writer.endObject()
    }
}
