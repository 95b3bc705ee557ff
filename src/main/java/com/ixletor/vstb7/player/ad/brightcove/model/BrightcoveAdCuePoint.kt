/*
 * Ad cue point with times in milliseconds that implements AdCuePoint and can be read from JSON
 * through a Moshi generated adapter.
 */
package com.ixletor.vstb7.player.ad.brightcove.model

import androidx.annotation.Keep
import com.ixletor.vstb7.player.ad.cuepoint.AdCuePoint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys "duration" and "start" fill the two timing fields, and skipOffsetMs falls back to -1.0
 * when omitted.
 */
@Keep
@JsonClass(generateAdapter = true)
/*
 * A data class for representing an ad cue point.
 *
 */
data class BrightcoveAdCuePoint(
    override val id: String? = null,
    @Json(name = "duration") override val durationMs: Double,
    @Json(name = "start") override val startTimeOffsetMs: Double,
    override val isSkippable: Boolean? = null,
    override val skipOffsetMs: Double? = -1.0,
    val companionAd: WebCompanionAd? = null
) : AdCuePoint
