package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Verified-profiles setting of the SDK config.
 */
@Keep
data class VerifiedProfilesDto(
    @SerializedName("enable") val enable: Boolean? = null,
)
