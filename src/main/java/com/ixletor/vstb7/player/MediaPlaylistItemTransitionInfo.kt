package com.ixletor.vstb7.player

/**
 * MediaPlaylistItemTransitionInfo provides information of a [MediaPlaylistItem] transition
 * as well as the transition trigger (Reason).
 *
 * @property mediaPlaylistItem the [MediaPlaylistItem] of the current position.
 * @property transitionTrigger the flag indicating why playback has transitioned to a new position.
 */
data class MediaPlaylistItemTransitionInfo(
    val mediaPlaylistItem: MediaPlaylistItem,
    val transitionTrigger: Int
)
