@file:JvmName("IMAExtensionsKt")

package com.ixletor.vstb7.player.ima.internal

import java.util.concurrent.TimeUnit
import com.google.ads.interactivemedia.v3.api.Ad
import com.ixletor.vstb7.player.ad.AdBreakInfo
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.ad.AdVASTProperties
import com.ixletor.vstb7.player.ad.contentTimeToAdContentTimePosition

/**
 * IMAExtensionsKt.kt
 *
 * Use for extension functions related to VSTB AdInfo Types
 */

const val TEXT_VALUE_UNKNOWN = "UNDEFINED"

/*
 * Extension function to map from IMA AdsManager.Ad to QuickPlay AdInfo
 */
fun Ad.toAdInfo(): AdInfo {
    val adId = this.adId
    val adDuration = this.duration
    val skippable = this.isSkippable
    val skipTimeOffset: Double? = this.skipTimeOffset
    val adBreakInfo = this.toAdBreakInfo()
    val adVastProperties = this.toVASTProperties()
    // The ad's position within its pod is reused as the ad number.
    val adNumber = this.adPodInfo.adPosition
    // Arguments are positional, so their order must follow the AdInfo constructor; the -1.0 values
    // and false are fixed, not read from the Ad.
    return AdInfo(
        adId,
        adNumber,
        -1.0,
        adDuration,
        -1.0,
        skippable,
        skipTimeOffset,
        false,
        adBreakInfo,
        adVastProperties
    )
}

/*
 * Extension function to map from the IMA Ad's AdPodInfo to QuickPlay AdBreakInfo
 */
fun Ad.toAdBreakInfo(): AdBreakInfo {
    // adBreakId is always TEXT_VALUE_UNKNOWN and adBreakDuration always -1.0; the position is
    // derived from the pod's time offset.
    return AdBreakInfo(
        adBreakID = TEXT_VALUE_UNKNOWN,
        contentTimePosition = this.adPodInfo.timeOffset.contentTimeToAdContentTimePosition(),
        adSequencePosition = this.adPodInfo.adPosition,
        adBreakStartTimeOffsetMs = TimeUnit.SECONDS.toMillis(this.adPodInfo.timeOffset.toLong()).toDouble(),
        remainingTimeMs = -1.0,
        durationMs = TimeUnit.SECONDS.toMillis(this.adPodInfo.maxDuration.toLong()).toDouble(),
        totalAds = this.adPodInfo.totalAds,
        adBreakIndex = this.adPodInfo.podIndex
    )
}

/*
 * Extension function to map from IMA AdsManager.Ad to QuickPlay AdVASTProperties
 */
fun Ad.toVASTProperties(): AdVASTProperties {
    return AdVASTProperties(
        adSystem = this.adSystem,
        adTitle = this.title,
        creativeId = this.creativeId,
        creativeAdId = this.creativeAdId,
        adId = this.adId,
        description = this.description,
        advertiser = this.advertiserName,
        survey = this.surveyUrl
    )
}
