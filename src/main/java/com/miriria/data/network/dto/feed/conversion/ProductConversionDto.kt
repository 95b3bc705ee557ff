package com.miriria.data.network.dto.feed.conversion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of a product conversion event.
 */
@Keep
data class ProductConversionDto(
    @SerializedName("message") val message: String? = null,
    @SerializedName("statusCode") val statusCode: Int? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("result") val result: DataDto? = null,
)
