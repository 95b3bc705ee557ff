/*
 * Holds banner settings per screen key "home", "discover", "challenge" and "hashtag"; any screen
 * the JSON omits stays null, so readers must check each one.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerAdsDto(
    @SerializedName("home")
    val home : PlatformConfigurationsDto?=null,
    @SerializedName("discover")
    val discover: PlatformConfigurationsDto?=null,
    @SerializedName("challenge")
    val challenge: PlatformConfigurationsDto?=null,
    @SerializedName("hashtag")
    val hashtag: PlatformConfigurationsDto?=null
)
