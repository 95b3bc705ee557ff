/*
 * Converts IMA SDK ad objects and events into the player's own ad models. Ad.toAdInfo copies the
 * ad's own fields and nests the results of toAdBreakInfo and toVASTProperties, so a single call
 * yields all three models for one Ad. Values that IMA gives in seconds are scaled to milliseconds;
 * for example, a pod maxDuration of 30 becomes a durationMs of 30000.0. Fields that the Ad does
 * not fill are set to -1.0, false or TEXT_VALUE_UNKNOWN. toAdTrackingEvent maps each IMA event
 * type onto one tracking-event constant.
 */
package com.ixletor.vstb7.player.internal.exo.ima.util

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.AdVASTProperties
import com.ixletor.vstb7.player.ad.contentTimeToAdContentTimePosition
import java.util.concurrent.TimeUnit

/**
 * Representation of the unknown text value in an [AdBreakInfo] model
 */
internal const val TEXT_VALUE_UNKNOWN = "UNDEFINED"

/**
 * Converts [Ad] to [AdBreakInfo] equivalent
 * @return A new instance of [AdBreakInfo] object.
 */
internal fun Ad.toAdBreakInfo(): AdBreakInfo = AdBreakInfo(
  adBreakID = TEXT_VALUE_UNKNOWN,
  contentTimePosition = adPodInfo.timeOffset.contentTimeToAdContentTimePosition(),
  adSequencePosition = adPodInfo.adPosition,
  adBreakStartTimeOffsetMs = adPodInfo.timeOffset * TimeUnit.SECONDS.toMillis(1),
  remainingTimeMs = -1.0,
  durationMs = TimeUnit.SECONDS.toMillis(adPodInfo.maxDuration.toLong()).toDouble(),
  totalAds = adPodInfo.totalAds,
  adBreakIndex = adPodInfo.podIndex,
)

/**
 * Converts [Ad] to [AdInfo] equivalent
 * @return A new instance of [AdInfo] object.
 */
internal fun Ad.toAdInfo() = AdInfo(
  adID = adId,
  sequence = adPodInfo.adPosition,
  adStartTimeOffsetMs = -1.0,
  durationMs = TimeUnit.SECONDS.toMillis(duration.toLong()).toDouble(),
  remainingTimeMs = -1.0,
  isSkippable = isSkippable,
  skipOffsetMs = TimeUnit.SECONDS.toMillis(skipTimeOffset.toLong()).toDouble(),
  isFiller = false,
  adBreakInfo = toAdBreakInfo(),
  adVastProperties = toVASTProperties(),
)

/**
 * Converts [Ad] to [AdVASTProperties] equivalent
 * @return A new instance of [AdVASTProperties] object.
 */
internal fun Ad.toVASTProperties(): AdVASTProperties = AdVASTProperties(
  adSystem = adSystem,
  adTitle = title,
  creativeId = creativeId,
  creativeAdId = creativeAdId,
  adId = adId,
  description = description,
  advertiser = advertiserName,
  survey = surveyUrl,
)

/**
 * Converts [AdEvent] to [AdTrackingEvent] equivalent
 * @return The [AdTrackingEvent] corresponding to the given [AdEvent] event type.
 */
fun toAdTrackingEvent(adEvent: AdEvent): AdTrackingEvent {
  // Each listed IMA event type maps to exactly one constant. Any type not listed here falls to the
  // else branch and yields AD_UNKNOWN_EVENT.
  return when (adEvent.type) {
    AdEvent.AdEventType.LOADED -> AdTrackingEvent.ALL_ADS_LOADED_EVENT
    AdEvent.AdEventType.CUEPOINTS_CHANGED -> AdTrackingEvent.AD_CUEPOINTS_CHANGED_EVENT
    AdEvent.AdEventType.AD_PERIOD_STARTED -> AdTrackingEvent.AD_PERIOD_STARTED_EVENT
    AdEvent.AdEventType.AD_PERIOD_ENDED -> AdTrackingEvent.AD_PERIOD_ENDED_EVENT
    AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> AdTrackingEvent.AD_BREAK_FETCH_ERROR_EVENT
    AdEvent.AdEventType.AD_BREAK_READY -> AdTrackingEvent.AD_BREAK_READY_EVENT
    AdEvent.AdEventType.AD_BREAK_STARTED -> AdTrackingEvent.AD_BREAK_STARTED_EVENT
    // CONTENT_PAUSE_REQUESTED returns the same AD_BREAK_STARTED_EVENT as AD_BREAK_STARTED. A
    // consumer can therefore receive that constant twice for one break if IMA sends both events.
    AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> AdTrackingEvent.AD_BREAK_STARTED_EVENT
    // Both AD_BREAK_ENDED and CONTENT_RESUME_REQUESTED map to AD_BREAK_ENDED_EVENT.
    AdEvent.AdEventType.AD_BREAK_ENDED -> AdTrackingEvent.AD_BREAK_ENDED_EVENT
    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> AdTrackingEvent.AD_BREAK_ENDED_EVENT
    AdEvent.AdEventType.AD_BUFFERING -> AdTrackingEvent.AD_BUFFERING_EVENT
    AdEvent.AdEventType.STARTED -> AdTrackingEvent.AD_STARTED_EVENT
    // COMPLETED ends a single ad and so maps to AD_ENDED_EVENT. The end of the whole ad sequence
    // is ALL_ADS_COMPLETED, handled separately below.
    AdEvent.AdEventType.COMPLETED -> AdTrackingEvent.AD_ENDED_EVENT
    AdEvent.AdEventType.FIRST_QUARTILE -> AdTrackingEvent.AD_FIRST_QUARTILE_EVENT
    AdEvent.AdEventType.MIDPOINT -> AdTrackingEvent.AD_MIDPOINT_EVENT
    AdEvent.AdEventType.THIRD_QUARTILE -> AdTrackingEvent.AD_THIRD_QUARTILE_EVENT
    AdEvent.AdEventType.PAUSED -> AdTrackingEvent.AD_PAUSED_EVENT
    AdEvent.AdEventType.RESUMED -> AdTrackingEvent.AD_RESUMED_EVENT
    AdEvent.AdEventType.SKIPPED -> AdTrackingEvent.AD_SKIPPED_EVENT
    AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> AdTrackingEvent.AD_SKIPPABLE_STATE_CHANGED_EVENT
    AdEvent.AdEventType.CLICKED -> AdTrackingEvent.AD_CLICKED_EVENT
    AdEvent.AdEventType.TAPPED -> AdTrackingEvent.AD_TAPPED_EVENT
    AdEvent.AdEventType.ICON_TAPPED -> AdTrackingEvent.AD_ICON_TAPPED_EVENT
    AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> AdTrackingEvent.AD_ICON_FALLBACK_IMAGE_CLOSED_EVENT
    AdEvent.AdEventType.ALL_ADS_COMPLETED -> AdTrackingEvent.ALL_ADS_COMPLETED_EVENT
    // LOG is the only type whose result carries a payload. The event's adData is attached with
    // setData before the constant is returned.
    AdEvent.AdEventType.LOG -> {
      val event: AdTrackingEvent = AdTrackingEvent.AD_AUXILIARY_DATA_EVENT
      event.setData(adEvent.adData)
      event
    }

    else -> AdTrackingEvent.AD_UNKNOWN_EVENT
  }
}
