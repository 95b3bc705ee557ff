package com.ixletor.vstb7.cast

import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdProgressInfo

/*
 * Ad payloads of the receiver's ad messages (adBreaks, adStart, adBreakStart, adProgressUpdate,
 * adEnd, adBreakEnd), decoded by Moshi as untyped maps: keys are the model's property names and
 * JSON numbers arrive as Double.
 */

private fun Map<String, Any>.number(key: String, default: Double = -1.0) = (this[key] as? Number)?.toDouble() ?: default

/**
 * One [AdInfo] per entry of an adBreaks payload (its start offset and duration are the break's).
 */
internal fun toAdInfo(payload: List<Map<String, Any>>): List<AdInfo> = payload.map { toAdInfo(it) }

internal fun toAdInfo(payload: Map<String, Any>): AdInfo = AdInfo(
    adID = payload["adID"] as? String ?: "",
    sequence = payload.number("sequence", 0.0).toInt(),
    adStartTimeOffsetMs = payload.number("adStartTimeOffsetMs"),
    durationMs = payload.number("durationMs", 0.0),
    remainingTimeMs = payload.number("remainingTimeMs"),
    isSkippable = payload["isSkippable"] as? Boolean ?: false,
    skipOffsetMs = (payload["skipOffsetMs"] as? Number)?.toDouble(),
    adBreakInfo = (payload["adBreakInfo"] as? Map<String, Any>)?.let { toAdBreakInfo(it) }
)

internal fun toAdBreakInfo(payload: Map<String, Any>): AdBreakInfo = AdBreakInfo(
    adBreakID = payload["adBreakID"] as? String ?: "",
    contentTimePosition = AdContentTimePosition.valueOf((payload["contentTimePosition"] as? String ?: "MIDROLL").uppercase()),
    adSequencePosition = payload.number("adSequencePosition", 0.0).toInt(),
    adBreakStartTimeOffsetMs = payload.number("adBreakStartTimeOffsetMs"),
    remainingTimeMs = payload.number("remainingTimeMs"),
    durationMs = payload.number("durationMs"),
    totalAds = payload.number("totalAds", 0.0).toInt()
)

internal fun toAdProgressInfo(payload: Map<String, Any>): AdProgressInfo = AdProgressInfo(
    adBreakDurationMs = payload.number("adBreakDurationMs", 0.0).toLong(),
    numberOfAds = payload.number("numberOfAds", 0.0).toInt(),
    currentAdPosition = payload.number("currentAdPosition", 0.0).toInt(),
    currentAdDurationMs = payload.number("currentAdDurationMs", 0.0).toLong(),
    currentAdProgressMs = payload.number("currentAdProgressMs", 0.0).toLong()
)

/**
 * Total duration of the ad breaks that start at or before [positionMs] on the receiver's timeline
 * (a break the position is inside counts whole).
 */
internal fun advertBreakDurationsPriorTo(positionMs: Long, adBreaks: List<AdInfo>): Long =
    adBreaks.filter { it.adStartTimeOffsetMs <= positionMs }.sumOf { it.durationMs.toLong() }
