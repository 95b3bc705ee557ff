/*
 * Pairs banner and native settings; the no-argument form builds both from their defaults.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class GamData(
    val bannerAds: BannerAds = BannerAds(),
    val nativeAds: GamNativeData = GamNativeData()

)
