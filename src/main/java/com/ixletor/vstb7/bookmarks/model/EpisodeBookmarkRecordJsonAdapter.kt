/*
 * Reads and writes EpisodeBookmarkRecord JSON with Moshi: a name table gives each known key an
 * index, fromJson fills one local per index and builds the record at the end, and toJson writes
 * the same seven keys back. The field contentId travels under the JSON key "itemId".
 */
package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field is optional and defaults to null, so an absent key and a JSON null read the same.
 */
class EpisodeBookmarkRecordJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeBookmarkRecord>() {
    /**
     * The order here is the index that selectName returns, so fromJson's branches 0 to 6 must
     * follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "seasonId",
            "episodeId", "seasonNumber", "episodeNumber", "mode", "nextEpisodeDetails")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contentId")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can be read as a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "seasonNumber")

    private val nullableModeAdapter: JsonAdapter<Mode?> = moshi.adapter(Mode::class.java,
            emptySet(), "mode")

    private val nullablePutRecordAdapter: JsonAdapter<BookmarksPutRecord?> =
            moshi.adapter(BookmarksPutRecord::class.java, emptySet(), "nextEpisodeDetails")

    /**
     * 43 is the exact length: 21 characters of prefix, 21 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EpisodeBookmarkRecord").append(')')
    }

    override fun fromJson(reader: JsonReader): EpisodeBookmarkRecord {
        // Locals start null, so a key missing from the JSON leaves its field null; a repeated key
        // keeps its last value.
        var contentId: String? = null
        var seasonId: String? = null
        var episodeId: String? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        var mode: Mode? = null
        var nextEpisodeDetails: BookmarksPutRecord? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name outside the table yields -1; skipping both the name and its whole value
            // leaves the reader at the next key, even when that value is a nested object.
            when (reader.selectName(options)) {
                0 -> contentId = nullableStringAdapter.fromJson(reader)
                1 -> seasonId = nullableStringAdapter.fromJson(reader)
                2 -> episodeId = nullableStringAdapter.fromJson(reader)
                3 -> seasonNumber = nullableIntAdapter.fromJson(reader)
                4 -> episodeNumber = nullableIntAdapter.fromJson(reader)
                5 -> mode = nullableModeAdapter.fromJson(reader)
                6 -> nextEpisodeDetails = nullablePutRecordAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EpisodeBookmarkRecord(contentId, seasonId, episodeId, seasonNumber, episodeNumber,
                mode, nextEpisodeDetails)
    }

    /**
     * A null record is refused rather than written, so a nullable record needs the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: EpisodeBookmarkRecord?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in the table's order, with contentId written as "itemId" so fromJson reads
        // it back into the same field.
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value.contentId)
        writer.name("seasonId")
        nullableStringAdapter.toJson(writer, value.seasonId)
        writer.name("episodeId")
        nullableStringAdapter.toJson(writer, value.episodeId)
        writer.name("seasonNumber")
        nullableIntAdapter.toJson(writer, value.seasonNumber)
        writer.name("episodeNumber")
        nullableIntAdapter.toJson(writer, value.episodeNumber)
        writer.name("mode")
        nullableModeAdapter.toJson(writer, value.mode)
        writer.name("nextEpisodeDetails")
        nullablePutRecordAdapter.toJson(writer, value.nextEpisodeDetails)
        writer.endObject()
    }
}
