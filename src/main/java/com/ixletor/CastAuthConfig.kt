/*
 * Carries everything needed to start a cast session for one media item: identifiers, title, stream
 * URI, media and DRM types, and optional headers, playback window, metadata, bookmark and
 * analytics maps.
 */
package com.ixletor

import com.ixletor.vstb7.bookmarks.model.EpisodeBookmarkRecord
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.platform.model.MediaType
import com.ixletor.vstb7.platform.model.PlaybackMode

/**
 * Start position defaults to 0 ms. The analytics maps have no default even though they follow
 * defaulted parameters, so a caller skipping defaults must use named arguments.
 */
class CastAuthConfig(
    val mediaId: String,
    val title: String,
    val consumptionType: String,
    val catalogType: String,
    val uri: String,
    val mediaType: MediaType,
    val drmType: DrmType,
    val headers: HashMap<String, String>?,
    val playbackMode: PlaybackMode?,
    val eventId: String?,
    val startTime: String?,
    val endTime: String?,
    val initialPlaybackPositionMs: Long = 0,
    val urlParameters: HashMap<String, String>? = null,
    val metadata: Map<String, Any>? = null,
    val bookmarkData: EpisodeBookmarkRecord? = null,
    val flAnalyticsData: HashMap<String, String>?,
    val videoAnalyticsData: HashMap<String, String>?
)
