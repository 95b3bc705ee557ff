package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * eventRefId is an Int, while assetId stays a String.
 */
@Keep
data class ProductConversionRequest(
    @c_2("event")
    val event: String,

    @c_2("eventRefId")
    val eventRefId: Int,

    @c_2("assetId")
    val assetId: String
)
