/*
 * Carries an event name with a string productId and an assetId, mapped to JSON through
 * @SerializedName keys.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductEventRequest(
    @SerializedName("event")
    val event: String,

    @SerializedName("productId")
    val productId: String,

    @SerializedName("assetId")
    val assetId: String
)
