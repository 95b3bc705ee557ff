package com.ixletor.vstb7.player.ad

/**
 * How much ad time lies before the content start (pre-rolls), inside the content (mid-rolls) and
 * after the content end (post-rolls), in ms; -1 when unknown.
 */
data class ContentTimeline(
    val timeOffsetBeforeContentStartMs: Long,
    val timeOffsetInContentMs: Long,
    val timeOffsetAfterContentEndMs: Long
)
