/*
 * Carries an event name, a numeric eventRefId and an assetId, mapped to JSON through the
 * @SerializedName keys.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductConversionRequest(
    @SerializedName("event")
    val event: String,

    @SerializedName("eventRefId")
    val eventRefId: Int,

    @SerializedName("assetId")
    val assetId: String
)
