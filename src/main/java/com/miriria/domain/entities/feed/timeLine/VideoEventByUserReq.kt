/*
 * Carries one event on an asset as a Gson-mapped object.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * productId maps to the JSON key "product-id"; duration and productId default to null.
 */
@Keep
data class VideoEventByUserReq(
    @SerializedName("event") val event: String,
    @SerializedName("assetId") val assetId: String,
    @SerializedName("metakeys") val metakeys: MetakeyData,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("product-id") val productId: String? = null
)
