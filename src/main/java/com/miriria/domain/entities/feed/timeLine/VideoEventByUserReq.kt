package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * duration and productId default to null, so callers may omit both.
 */
@Keep
data class VideoEventByUserReq(
    @c_2("event") val event: String,
    @c_2("assetId") val assetId: String,
    @c_2("metakeys") val metakeys: MetakeyData,
    @c_2("duration") val duration: Int? = null,
    @c_2("product-id") val productId: String? = null
)
