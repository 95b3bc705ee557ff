/*
 * Holds one promo cue point, read from JSON by PromoJsonAdapter and exposed as an AdCuePoint. The
 * contentId, catalogType, duration, start and end fields are required; skippable defaults to false
 * and skipOffset to -1.0 when absent.
 */
package com.ixletor.vstb7.player.promo

import androidx.annotation.Keep
import com.ixletor.vstb7.player.ad.cuepoint.AdCuePoint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class Promo (
    @Json(name = "contentId")
    override val id: String,

    @Json(name = "catalogType")
    val type: String,

    @Json(name = "duration")
    override val durationMs: Double,

    @Json(name = "start")
    override val startTimeOffsetMs: Double,

    @Json(name = "end")
    val endTimeOffsetMs: Double,

    @Json(name = "skippable")
    override val isSkippable: Boolean = false,

    @Json(name = "skipOffset")
    override val skipOffsetMs: Double = -1.0
) : AdCuePoint
