/*
 * Top-level conversion helpers that turn objects from the IMA SDK into the player's own ad model,
 * and convert between overlay and obstruction purposes. toAdInfo builds an AdInfo from an Ad and
 * nests the results of toAdBreakInfo and toVASTProperties built from that same Ad. Every IMA time
 * in seconds passes through secondsToMilliseconds before it is stored. The other functions are
 * stateless mappings, each with a fallback for values it does not list.
 */
package com.ixletor.vstb7.player.ima.internal.util

import androidx.annotation.VisibleForTesting
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdOverlayUIScope
import com.ixletor.vstb7.player.ad.AdTrackingEvent
import com.ixletor.vstb7.player.ad.AdVASTProperties
import com.ixletor.vstb7.player.ad.contentTimeToAdContentTimePosition
import com.ixletor.vstb7.player.model.MediaType
import java.util.concurrent.TimeUnit

/**
 * Convert seconds to milliseconds
 */
internal fun Double.secondsToMilliseconds(): Double {
    // TimeUnit.SECONDS.toMillis(1) is 1000, so 2.5 becomes 2500.0; the sign is kept, so -1.0
    // becomes -1000.0.
    return this * TimeUnit.SECONDS.toMillis(1)
}

/**
 * Functions for converting IMA objects to Quickplay objects
 */
internal fun toAdTrackingEvent(adEvent: AdEvent): AdTrackingEvent {
    // Any IMA event type not listed here falls through to AD_UNKNOWN_EVENT.
    return when(adEvent.type) {
        AdEvent.AdEventType.LOADED -> AdTrackingEvent.ALL_ADS_LOADED_EVENT
        AdEvent.AdEventType.CUEPOINTS_CHANGED -> AdTrackingEvent.AD_CUEPOINTS_CHANGED_EVENT
        AdEvent.AdEventType.AD_PERIOD_STARTED -> AdTrackingEvent.AD_PERIOD_STARTED_EVENT
        AdEvent.AdEventType.AD_PERIOD_ENDED -> AdTrackingEvent.AD_PERIOD_ENDED_EVENT
        AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> AdTrackingEvent.AD_BREAK_FETCH_ERROR_EVENT
        AdEvent.AdEventType.AD_BREAK_READY -> AdTrackingEvent.AD_BREAK_READY_EVENT
        AdEvent.AdEventType.AD_BREAK_STARTED -> AdTrackingEvent.AD_BREAK_STARTED_EVENT
        // AD_BREAK_STARTED and CONTENT_PAUSE_REQUESTED both yield AD_BREAK_STARTED_EVENT, so a
        // consumer that receives both IMA events sees the same tracking event twice.
        AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> AdTrackingEvent.AD_BREAK_STARTED_EVENT
        // Both AD_BREAK_ENDED and CONTENT_RESUME_REQUESTED yield AD_BREAK_ENDED_EVENT.
        AdEvent.AdEventType.AD_BREAK_ENDED -> AdTrackingEvent.AD_BREAK_ENDED_EVENT
        AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> AdTrackingEvent.AD_BREAK_ENDED_EVENT
        AdEvent.AdEventType.AD_BUFFERING -> AdTrackingEvent.AD_BUFFERING_EVENT
        AdEvent.AdEventType.STARTED -> AdTrackingEvent.AD_STARTED_EVENT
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
        // For LOG, the event's adData is attached through setData before the
        // AD_AUXILIARY_DATA_EVENT value is returned from the function.
        AdEvent.AdEventType.LOG -> return AdTrackingEvent.AD_AUXILIARY_DATA_EVENT.apply {
            setData(adEvent.adData)
        }
        else -> AdTrackingEvent.AD_UNKNOWN_EVENT
    }
}

/**
 * All fields come from adPodInfo, with seconds converted to milliseconds. For example, timeOffset
 * 30.0 gives adBreakStartTimeOffsetMs 30000.0, and maxDuration 60.0 gives durationMs 60000.0. The
 * break ID is always the fixed text UNDEFINED and remainingTimeMs is always -1.0.
 */
internal fun Ad.toAdBreakInfo(): AdBreakInfo {
    return AdBreakInfo(
        adBreakID = "UNDEFINED",
        contentTimePosition = adPodInfo.timeOffset.contentTimeToAdContentTimePosition(),
        adSequencePosition = adPodInfo.adPosition, // Ad's index in a pod *not* the index of the pod
        adBreakStartTimeOffsetMs = adPodInfo.timeOffset.secondsToMilliseconds(),
        remainingTimeMs = -1.0,
        durationMs = adPodInfo.maxDuration.secondsToMilliseconds(),
        totalAds = adPodInfo.totalAds,
        adBreakIndex = adPodInfo.podIndex
    )
}

/**
 * adSystem and title are passed by position as the first two arguments; the remaining fields are
 * passed by name.
 */
internal fun Ad.toVASTProperties(): AdVASTProperties {
    return AdVASTProperties(
        adSystem,
        title,
        creativeAdId = creativeAdId,
        creativeId = creativeId,
        description = description,
        advertiser = advertiserName,
        survey = surveyUrl
    )
}

/**
 * The three unnamed arguments are always -1.0, -1.0 and false. The skip offset is converted like
 * the duration, so skipTimeOffset 5.0 gives skipOffsetMs 5000.0.
 */
internal fun Ad.toAdInfo(): AdInfo {
    return AdInfo(
        adID = adId,
        sequence = adPodInfo.adPosition,
        -1.0,
        durationMs = duration.secondsToMilliseconds(),
        -1.0,
        isSkippable = isSkippable,
        skipOffsetMs = skipTimeOffset.secondsToMilliseconds(),
        false,
        adBreakInfo = toAdBreakInfo(),
        adVastProperties = toVASTProperties()
    )
}

/**
 * Maps the overlay UI scope (0..3) to an ExoPlayer overlay purpose; other values map to PURPOSE_OTHER.
 */
internal fun AdOverlayUIScope.toExoAdOverlayInfo(): AdOverlayInfo {
    // Feeding the result's purpose into toFriendlyObstructionPurpose chains the two mappings. For
    // example, uiScope 3 ends as NOT_VISIBLE, and uiScope 7 ends as OTHER.
    return AdOverlayInfo.Builder(view, when(uiScope) {
        0 -> AdOverlayInfo.PURPOSE_CONTROLS
        1 -> AdOverlayInfo.PURPOSE_CLOSE_AD
        2 -> AdOverlayInfo.PURPOSE_OTHER
        3 -> AdOverlayInfo.PURPOSE_NOT_VISIBLE
        else -> AdOverlayInfo.PURPOSE_OTHER
    }).build()
}

/**
 * ExoPlayer overlay purpose -> FriendlyObstructionPurpose lookup
 * Unknown purposes map to OTHER
 */
@VisibleForTesting
internal fun toFriendlyObstructionPurpose(overlayPurpose: Int): FriendlyObstructionPurpose {
    // Each ExoPlayer purpose maps to one obstruction purpose, so PURPOSE_OTHER and any unlisted
    // integer both give OTHER.
    return when (overlayPurpose) {
        AdOverlayInfo.PURPOSE_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
        AdOverlayInfo.PURPOSE_CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
        AdOverlayInfo.PURPOSE_OTHER -> FriendlyObstructionPurpose.OTHER
        AdOverlayInfo.PURPOSE_NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
        else -> FriendlyObstructionPurpose.OTHER
    }
}

/**
 * Only HLS maps to the HLS stream format; every other MediaType, including DASH, is requested as
 * DASH.
 */
internal fun MediaType.toStreamFormat(): StreamRequest.StreamFormat {
    return when(this) {
        MediaType.HLS -> StreamRequest.StreamFormat.HLS
        MediaType.DASH -> StreamRequest.StreamFormat.DASH
        else -> StreamRequest.StreamFormat.DASH
    }
}
