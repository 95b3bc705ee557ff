/*
 * Holds an episode bookmark as Moshi maps it from JSON. Every field is optional and defaults to
 * null, and season and episode numbers use full key names rather than snum and epnum.
 */
package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeBookmarkRecord(
    @Json(name = "itemId") val contentId: String? = null,
    @Json(name = "seasonId") val seasonId : String? = null,
    @Json(name = "episodeId") val episodeId : String? = null,
    @Json(name = "seasonNumber") val seasonNumber : Int? = null,
    @Json(name = "episodeNumber") val episodeNumber : Int? = null,
    @Json(name = "mode") val mode: Mode? = null,
    @Json(name = "nextEpisodeDetails") val nextEpisodeDetails: BookmarksPutRecord? = null,
)
