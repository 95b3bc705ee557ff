/*
 * Maps the "admob" JSON object into banner, interstitial and native sections; a section missing
 * from the JSON stays null.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping or renaming these Gson-mapped fields.
 */
@Keep
data class AdmobDto(
    @SerializedName("banner")
    val bannerAds: BannerAdsDto?=null,
    @SerializedName("interstitial")
    val interstitialAds: PlatformConfigurationsDto?=null,
    @SerializedName("native")
    val nativeAds: PlatformConfigurationsDto?=null
)
