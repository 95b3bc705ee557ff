/*
 * Turns the loose property map of a sideband metadata event into one of three typed cue point
 * values, reading each field by its Triton property key. All three builders share the title and
 * duration keys. A missing key or a null value gives null, except that the ad and sweeper builders
 * replace a missing title with an empty string and a missing duration with 0.
 */
package com.ixletor.vstb7.player.triton.model

import com.ixletor.vstb7.player.triton.internal.sbm.model.StreamSidebandMetadata

// Property names of Triton cue points.
private const val CUE_TITLE = "cue_title"
private const val CUE_TIME_DURATION = "cue_time_duration"
private const val TRACK_ID = "track_id"
private const val TRACK_ARTIST_NAME = "track_artist_name"
private const val TRACK_ALBUM_NAME = "track_album_name"
private const val TRACK_ALBUM_PUBLISHER = "track_album_publisher"
private const val TRACK_ALBUM_YEAR = "track_album_year"
private const val TRACK_COVER_URL = "track_cover_url"
private const val AD_ID = "ad_id"
private const val AD_TYPE = "ad_type"
private const val AD_VAST = "ad_vast"
private const val AD_VAST_URL = "ad_vast_url"
private const val SWEEPER_ID = "sweeper_id"
private const val SWEEPER_TYPE = "sweeper_type"

/**
 * Any non-null value is turned into text with toString(), so non-string JSON values still come
 * through as text.
 */
private fun StreamSidebandMetadata.text(key: String): String? = properties[key]?.toString()

/** Durations arrive as a number of ms, or as text holding one. */
private fun StreamSidebandMetadata.durationMs(): Long? =
    when (val value = properties[CUE_TIME_DURATION]) {
        is Number -> value.toLong()
        is String -> value.toDoubleOrNull()?.toLong()
        else -> null
    }

/**
 * trackDisplayDurationMs comes from cue_time_duration. 45000 and "45000" both give 45000, "12.9"
 * gives 12 once the fraction is dropped, and any other text or type gives null.
 */
fun buildTrackCuePointMetadata(sidebandMetadata: StreamSidebandMetadata) = TrackCuePointMetadata(
    trackID = sidebandMetadata.text(TRACK_ID),
    trackDisplayTitle = sidebandMetadata.text(CUE_TITLE),
    trackArtistName = sidebandMetadata.text(TRACK_ARTIST_NAME),
    trackAlbumName = sidebandMetadata.text(TRACK_ALBUM_NAME),
    trackAlbumPublisher = sidebandMetadata.text(TRACK_ALBUM_PUBLISHER),
    trackAlbumYear = sidebandMetadata.text(TRACK_ALBUM_YEAR),
    trackCoverURL = sidebandMetadata.text(TRACK_COVER_URL),
    trackDisplayDurationMs = sidebandMetadata.durationMs()
)

fun buildAdCuePointMetadata(sidebandMetadata: StreamSidebandMetadata) = AdCuePointMetadata(
    adID = sidebandMetadata.text(AD_ID),
    adType = sidebandMetadata.text(AD_TYPE),
    adTitle = sidebandMetadata.text(CUE_TITLE) ?: "",
    adDurationMs = sidebandMetadata.durationMs() ?: 0L,
    vastInline = sidebandMetadata.text(AD_VAST),
    vastRemote = sidebandMetadata.text(AD_VAST_URL)
)

/**
 * The sweeper type text is compared, ignoring case, against each SweeperType constant name, and
 * the first match is taken. Text that matches no name gives null rather than an error.
 */
fun buildSweeperCuePointMetadata(sidebandMetadata: StreamSidebandMetadata) = SweeperCuePointMetadata(
    sweeperID = sidebandMetadata.text(SWEEPER_ID),
    sweeperTitle = sidebandMetadata.text(CUE_TITLE) ?: "",
    sweeperDurationMs = sidebandMetadata.durationMs() ?: 0L,
    sweeperType = sidebandMetadata.text(SWEEPER_TYPE)?.let { type ->
        SweeperType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
)
