/*
 * Holds one bookmark as Moshi maps it to and from JSON. Only contentId is required; offset and
 * timestamp default to -1 when absent, and the season, episode and music fields default to null.
 */
package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarksRecord(
    @Json(name = "itemId") val contentId: String,
    @Json(name = "offset") val offset: Long = -1L,
    @Json(name = "ut") val timestamp: Long = -1L,
    @Json(name = "seasonId") val seasonId: String? = null,
    @Json(name = "episodeId") val episodeId: String? = null,
    @Json(name = "musicId") val musicId: String? = null,
    @Json(name = "snum") val seasonNumber: Int? = null,
    @Json(name = "epnum") val episodeNumber: Int? = null
)
