/*
 * Groups AdMob settings: banners are split by screen, while interstitial and native ads each take
 * one platform configuration.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class AdmobData(
    val bannerAds: BannerAds = BannerAds(),
    val interstitialAds: PlatformConfigurations = PlatformConfigurations(),
    val nativeAds: PlatformConfigurations = PlatformConfigurations(),
)
