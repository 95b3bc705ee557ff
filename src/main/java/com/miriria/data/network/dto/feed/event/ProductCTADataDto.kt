/*
 * Holds one product call-to-action record that Gson builds from JSON keys of the same names.
 */
package com.miriria.data.network.dto.feed.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON leaves that
 * property null.
 */
@Keep
data class ProductCTADataDto(
    @SerializedName("assetId")
    val assetId: String? = null,
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("eventRefId")
    val eventRefId: Int? = null

)
