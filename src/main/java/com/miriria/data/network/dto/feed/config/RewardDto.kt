package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Rewards settings of the SDK config.
 */
@Keep
data class RewardDto(
    @SerializedName("enable") val enable: Boolean? = null,
    @SerializedName("showOnDiscover") val showOnDiscover: Boolean? = null,
)
