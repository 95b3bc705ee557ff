package com.miriria.data.network.dto.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A discover rail answer (fresh arrivals, top profiles, category videos), as DiscoverMapper reads it.
 */
@Keep
data class WidgetDataDto(
    @SerializedName("statusCode") val statusCode: Int? = null,
    @SerializedName("statusMessage") val statusMessage: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName(value = "data", alternate = ["itemList"]) val data: List<RailItemDto> = listOf(),
)
