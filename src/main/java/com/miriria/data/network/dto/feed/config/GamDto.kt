/*
 * Groups the banner and native ad settings, reading the JSON keys banner and native into bannerAds
 * and nativeAds.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GamDto(
    @SerializedName("banner")
    val bannerAds: BannerAdsDto? = null,

    @SerializedName("native")
    val nativeAds: GamNativeDto? = null,
)
