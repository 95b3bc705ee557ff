package com.ixletor.vstb7.player.ad.cuepoint

import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.AdInfo

/**
 * Used as the ID in the event that no ID may be obtained from the provided [AdCuePoint]
 */
const val TEXT_VALUE_UNKNOWN = "UNDEFINED"

/**
 * Matches are exact: 0.0 gives 0 and -1.0 gives -1. Any other offset, including other negative
 * values, gives 1, so every mid-roll shares index 1.
 */
fun AdCuePoint.defaultAdBreakIndex(): Int {
  return when (this.startTimeOffsetMs) {
    0.0 -> 0
    //In the case TimeOffset is 0.0, the ad break is a PREROLL
    -1.0 -> -1
    //In the case TimeOffset is -1.0, the ad break is a POSTROLL
    else -> 1
  }
}

/**
 * Only the exact values 0.0 and -1.0 map to PREROLL and POSTROLL. For example, 30000.0 and -2.0
 * both map to MIDROLL.
 */
fun AdCuePoint.startTimeOffsetToAdBreakContentTimePosition(): AdContentTimePosition {
  return when (this.startTimeOffsetMs) {
    0.0 -> AdContentTimePosition.PREROLL //In the case TimeOffset is 0.0, we define the AdBreakPosition as PREROLL
    -1.0 -> AdContentTimePosition.POSTROLL //In the case TimeOffset is -1.0, we define the AdBreakPosition as POSTROLL
    else -> AdContentTimePosition.MIDROLL
  }
}

/**
 * Every break built here gets the same id and adBreakListIndex 1. Breaks differ only by start
 * offset, duration, position and index.
 */
fun AdCuePoint.toAdBreakInfo(): AdBreakInfo {
  return AdBreakInfo(adBreakID = TEXT_VALUE_UNKNOWN,
    //At this level, AdCuePoint being a generic model, we cannot find the ID information, it will be a TEXT_VALUE_UNKNOWN
      contentTimePosition = this.startTimeOffsetToAdBreakContentTimePosition(),
      adSequencePosition = 1,
      adBreakStartTimeOffsetMs = this.startTimeOffsetMs, //When AdCuePoint provide the time offset, we use it
      remainingTimeMs = -1.0,
      durationMs = this.durationMs,
      totalAds = 1,
      adBreakIndex = this.defaultAdBreakIndex())
}
/**
 * Start and duration are copied from the break, so the ad spans its whole break. A null id or
 * isSkippable falls back to TEXT_VALUE_UNKNOWN and false.
 */
fun AdCuePoint.toAdInfo(adBreakInfo: AdBreakInfo): AdInfo {
  return AdInfo(
     adID = this.id ?: TEXT_VALUE_UNKNOWN,
     sequence = 1,
     adStartTimeOffsetMs = adBreakInfo.adBreakStartTimeOffsetMs,
     durationMs = adBreakInfo.durationMs,
     remainingTimeMs = -1.0,
     isSkippable = this.isSkippable ?: false,
     skipOffsetMs = this.skipOffsetMs,
     adBreakInfo = adBreakInfo)
}

/**
 * Position and index come from the caller instead of being derived from startTimeOffsetMs.
 */
fun AdCuePoint.toAdBreakInfo(timePosition:AdContentTimePosition, adBreakIndex: Int): AdBreakInfo {
  return AdBreakInfo(adBreakID = TEXT_VALUE_UNKNOWN,
          //At this level, AdCuePoint being a generic model, we cannot find the ID information, it will be a TEXT_VALUE_UNKNOWN
          contentTimePosition = timePosition,
          adSequencePosition = 1,
          adBreakStartTimeOffsetMs = this.startTimeOffsetMs, //When AdCuePoint provide the time offset, we use it
          remainingTimeMs = -1.0,
          durationMs = this.durationMs,
          totalAds = 1,
          adBreakIndex = adBreakIndex)
}
