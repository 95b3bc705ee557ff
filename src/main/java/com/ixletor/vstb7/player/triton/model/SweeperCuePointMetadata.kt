/*
 * Timeline metadata for a sweeper cue point: optional ID and type, title, millisecond duration.
 */
package com.ixletor.vstb7.player.triton.model

import com.ixletor.vstb7.player.event.StreamTimelineMetadata

data class SweeperCuePointMetadata(
    val sweeperID: String?,

    val sweeperTitle: String,
    val sweeperDurationMs: Long,
    val sweeperType: SweeperType?
) : StreamTimelineMetadata
