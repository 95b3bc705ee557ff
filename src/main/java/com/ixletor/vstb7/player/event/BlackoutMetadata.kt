package com.ixletor.vstb7.player.event

/**
 * Provides the metadata for Blackout event information in a [StreamTimeline] event information.
 */
public data class BlackoutMetadata(
    val blackoutAction: BlackoutAction,
    val blackoutUrl: String? = null
) : StreamTimelineMetadata
