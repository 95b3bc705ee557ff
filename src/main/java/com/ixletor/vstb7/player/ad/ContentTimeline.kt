package com.ixletor.vstb7.player.ad

/**
 * Durations of the pre-roll, mid-roll and post-roll ads on a content timeline.
 */
data class ContentTimeline(
    val preRollMs: Long,
    val midRollMs: Long,
    val postRollMs: Long
)
