package com.ixletor.vstb7.player.ima.model

import com.ixletor.vstb7.player.ad.cuepoint.AdCuePoint

/**
 * Cue point of an IMA ad
 */
data class IMAAdCuePoint(
    override val id: String? = null,
    override val durationMs : Double,
    override val startTimeOffsetMs: Double,
    override val isSkippable : Boolean? = null,
    override val skipOffsetMs : Double? = -1.0
) : AdCuePoint
