package com.ixletor.vstb7.player.ad.cuepoint.util

import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.cuepoint.AdCuePoint
import com.ixletor.vstb7.player.ad.cuepoint.toAdBreakInfo
import com.ixletor.vstb7.player.ad.cuepoint.toAdInfo

internal fun List<AdCuePoint>.toPrerollAdBreakInfos(): List<AdBreakInfo> {
    // Cue points that are not PREROLL are dropped, so the result may be shorter than the input.
    return toAdBreakInfos().filter { it.contentTimePosition == AdContentTimePosition.PREROLL }
}

internal fun List<AdCuePoint>.toPrerollAdInfos(): List<AdInfo> {
    return toAdInfos().filter { it.adBreakInfo?.contentTimePosition == AdContentTimePosition.PREROLL}
}

internal fun List<AdCuePoint>.toAdInfos(): List<AdInfo> {
    val adInfos = mutableListOf<AdInfo>()
    // toAdBreakInfos yields one entry per cue point, so adBreakInfos[index] lines up with each cue
    // point.
    val adBreakInfos = toAdBreakInfos()
    forEachIndexed { index, adCuePoint ->
        adInfos.add(adCuePoint.toAdInfo(adBreakInfo = adBreakInfos[index]))
    }

    return adInfos
}

internal fun List<AdCuePoint>.toAdInfoGroups(adBreaksGroup: Map<Double, AdBreakInfo>): Map<Double, List<AdInfo>> {
    // groupBy never creates an empty group, so adCuePoints[0] always exists.
    return groupBy { adCue -> adCue.startTimeOffsetMs }.mapValues { (startTimeOffset, adCuePoints) ->
        val result = mutableListOf<AdInfo>()
        // This is null when adBreaksGroup has no entry for this offset.
        val adBreakInfo = adBreaksGroup[startTimeOffset]

        // Running start positions, for example start 60000 with durations 15000 and 20000 give
        // 60000, 75000, 95000. The list holds one more value than there are ads, and the last
        // value is unused.
        val adInStartPositionMs = mutableListOf<Number>().apply {
            var cumulativeStartTime: Double = adCuePoints[0].startTimeOffsetMs
            add(cumulativeStartTime)
            adCuePoints.forEach { adCuePoint ->
                cumulativeStartTime += adCuePoint.durationMs
                add(cumulativeStartTime)
            }
        }

        adCuePoints.forEachIndexed { index, adCuePoint ->
            result.add(
                AdInfo(
                    adID = adCuePoint.id ?: "UNDEFINED",
                    sequence = index.plus(1),
                    durationMs = adCuePoint.durationMs,
                    adStartTimeOffsetMs = adInStartPositionMs[index].toDouble(),
                    remainingTimeMs = -1.0,
                    isSkippable = adCuePoint.isSkippable ?: false,
                    skipOffsetMs = adCuePoint.skipOffsetMs,
                    adBreakInfo = adBreakInfo
                )
            )
        }

        result
    }
}

internal fun List<AdCuePoint>.toAdBreakInfos(): List<AdBreakInfo> {
    val adBreakInfos = mutableListOf<AdBreakInfo>()
    val adBreakContentTimePositions = computeAdBreakContentTimePositions(adCuePoints = this)
    forEachIndexed { index, adCuePoint ->
        adBreakInfos.add(
            adCuePoint.toAdBreakInfo(
                timePosition = adBreakContentTimePositions[index],
                adBreakIndex = index
            )
        )
    }

    return adBreakInfos
}

internal fun List<AdCuePoint>.toAdBreakInfoGroups(): Map<Double, AdBreakInfo> {
    return groupBy(
        { adCue -> adCue.startTimeOffsetMs },
        { adCue -> adCue.toAdBreakInfo() }
    ).mapValues { (_, adBreakInfos) ->
        // The group's ad break spans the total duration of all its cue points
        var totalDurationMs = 0.0
        adBreakInfos.forEach { adBreakInfo ->
            totalDurationMs += adBreakInfo.durationMs
        }
        // Other fields come from the first cue point in the group. For example, durations 15000
        // and 20000 become 35000.
        adBreakInfos[0].copy(durationMs = totalDurationMs)
    }
}

/**
 * @param adCuePoints A list of [AdCuePoint] representing every cue point available for the content stream.
 * @return A list of [AdContentTimePosition] for each ad break provided.
 */
internal fun computeAdBreakContentTimePositions(adCuePoints: List<AdCuePoint>): List<AdContentTimePosition> {
    val adBreakContentTimePositions = mutableListOf<AdContentTimePosition>()
    //It's assumed that the list of ad cue points passed is sorted with the preroll cue points listed first.
    adCuePoints.forEachIndexed { adBreakIndex, adCuePoint ->
        when {
            // add(index, …) always inserts at the current size here, so each result lines up with
            // its cue point.
            adCuePoint.startTimeOffsetMs == 0.0 -> adBreakContentTimePositions.add(
                adBreakIndex,
                AdContentTimePosition.PREROLL
            )

            adCuePoint.startTimeOffsetMs == -1.0 -> adBreakContentTimePositions.add(
                adBreakIndex,
                AdContentTimePosition.POSTROLL
            )

            adCuePoint.startTimeOffsetMs > 0 -> adBreakContentTimePositions.add(
                adBreakIndex,
                AdContentTimePosition.MIDROLL
            )

            else -> {
                //Check if the previous ad cue point has a start time + duration equal to the start time of this one
                val previousCuePoint = adCuePoints.getOrNull(adBreakIndex - 1)
                // A first entry that reaches this branch has no previous cue point; prerolls are
                // listed first, so it starts the preroll chain and gives PREROLL.
                val prerollPosition = previousCuePoint?.let { it.startTimeOffsetMs + it.durationMs }
                    ?: adCuePoint.startTimeOffsetMs

                // This compares doubles exactly. For example, a previous cue point at -60000
                // lasting 30000 matches a start of -30000 and gives PREROLL.
                if (prerollPosition == adCuePoint.startTimeOffsetMs) {
                    adBreakContentTimePositions.add(adBreakIndex, AdContentTimePosition.PREROLL)
                } else {
                    adBreakContentTimePositions.add(adBreakIndex, AdContentTimePosition.MIDROLL)
                }
            }
        }
    }

    return adBreakContentTimePositions
}
