/*
 * Timeline metadata for an ad cue point, whose VAST data may be inline, remote or absent.
 */
package com.ixletor.vstb7.player.triton.model

import com.ixletor.vstb7.player.event.StreamTimelineMetadata

data class AdCuePointMetadata(
    val adID: String?,
    val adType: String?,

    val adTitle: String,
    val adDurationMs: Long,

    val vastInline: String?,
    val vastRemote: String?
) : StreamTimelineMetadata
