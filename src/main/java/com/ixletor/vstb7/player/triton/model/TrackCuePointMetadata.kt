package com.ixletor.vstb7.player.triton.model

import com.ixletor.vstb7.player.event.StreamTimelineMetadata

/**
 * The track (or speech) now playing on a Triton stream, from its sideband metadata.
 */
data class TrackCuePointMetadata(
    val trackID: String?,
    val trackDisplayTitle: String?,
    val trackArtistName: String?,
    val trackAlbumName: String?,
    val trackAlbumPublisher: String?,
    val trackAlbumYear: String?,
    val trackCoverURL: String?,
    val trackDisplayDurationMs: Long?
) : StreamTimelineMetadata
