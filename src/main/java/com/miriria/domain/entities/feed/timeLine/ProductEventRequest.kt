package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Same shape as ProductConversionRequest, but carries a productId String instead.
 */
@Keep
data class ProductEventRequest(
    @c_2("event")
    val event: String,

    @c_2("productId")
    val productId: String,

    @c_2("assetId")
    val assetId: String
)
