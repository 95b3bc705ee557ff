/*
 * Holds the android, ios and web link strings from the distributionLinks object of the
 * configuration payload.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DistributionLinksDto(
    @SerializedName("android")
    val android: String? = null,

    @SerializedName("ios")
    val ios: String? = null,

    @SerializedName("web")
    val web: String? = null,
)
