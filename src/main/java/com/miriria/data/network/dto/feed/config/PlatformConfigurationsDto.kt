/*
 * Holds ad platform, app id, ad id and type strings plus an afterItem count, parsed by Gson from
 * JSON.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No value is validated here; null marks a missing key.
 */
@Keep
data class PlatformConfigurationsDto(
    @SerializedName("adAppId")
    val adAppId: String? = null,
    @SerializedName("adId")
    val adId: String? = null,
    @SerializedName("adPlatform")
    val adPlatform: String? = null,
    @SerializedName("adType")
    val adType: String? = null,
    @SerializedName("afterItem")
    val afterItem: Int? = null
)
