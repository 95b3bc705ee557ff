/*
 * Holds a product id with offset and limit paging values, which Gson serializes under the same
 * JSON keys.
 */
package com.miriria.domain.entities.feed.productById

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoByProductIdRequest(
    @SerializedName("productId") val productId: String,
    @SerializedName("offset") val offset: Int,
    @SerializedName("limit") val limit: Int
)
