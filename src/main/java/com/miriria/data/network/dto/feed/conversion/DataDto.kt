package com.miriria.data.network.dto.feed.conversion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The recorded conversion event.
 */
@Keep
data class DataDto(
    @SerializedName("assetId") val assetId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("event") val event: String? = null,
    @SerializedName("eventRefId") val eventRefId: Int? = null,
)
