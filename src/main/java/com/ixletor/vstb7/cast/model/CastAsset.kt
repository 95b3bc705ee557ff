/*
 * Bundles a required user auth token and platform asset with optional header, analytics,
 * ad-metadata, metadata and bookmark fields, each defaulting to null.
 */
package com.ixletor.vstb7.cast.model

import com.ixletor.vstb7.bookmarks.model.EpisodeBookmarkRecord
import com.squareup.moshi.JsonClass

/**
 * The annotation makes Moshi generate CastAssetJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class CastAsset(
    val userAuthToken: String,
    val platformAsset: CastPlatformAsset,
    val headers: Map<String, String>? = null,
    val flAnalyticsData: Map<String, Any>? = null,
    val videoAnalyticsData: Map<String, Any>? = null,
    val customAdMetadata: Map<String, Any>? = null,
    val metadata: Map<String, Any>? = null,

    val bookmarkData: EpisodeBookmarkRecord? = null
)
