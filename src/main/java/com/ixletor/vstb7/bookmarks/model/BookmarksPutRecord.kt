package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model to represent bookmarks put record to the backend
 *
 * @property contentId Unique content identifier of the bookmark
 * @property offset Offset of the bookmark
 * @property musicId Music identifier of the content
 * @property seasonId Season identifier of the content
 * @property episodeId Episode identifier of the content
 * @property mode Preferred mode of the content
 * @property seasonNumber Season number of the content
 * @property episodeNumber Episode number of the content
 */
@JsonClass(generateAdapter = true)
data class BookmarksPutRecord(
        @Json(name = "itemId")
        val contentId: String,
        @Json(name = "offset")
        val offset: Long = -1,
        @Json(name = "seasonId")
        val seasonId: String? = null,
        @Json(name = "episodeId")
        val episodeId: String? = null,
        @Json(name = "musicId")
        val musicId: String? = null,
        @Json(name = "mode")
        val mode: String? = null,
        @Json(name = "snum")
        val seasonNumber: Int? = null,
        @Json(name = "epnum")
        val episodeNumber: Int? = null
)
