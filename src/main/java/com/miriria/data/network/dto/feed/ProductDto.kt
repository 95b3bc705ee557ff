/*
 * Describes one product parsed by Gson, with prices, a discount start and end, an image and a
 * link; every field is nullable and stays null when its key is missing.
 */
package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The _id and id keys are mapped separately, to legacyId and id, so either may be filled and
 * neither overrides the other.
 */
@Keep
data class ProductDto(
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("callToAction")
    val callToAction: String? = null,
    @SerializedName("mrp")
    val mrp: Int? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("shoppableLink")
    val shoppableLink: String? = null,
    @SerializedName("discountPrice")
    val discountPrice: Int? = null,
    @SerializedName("discount_startDate")
    val discountStartDate: Long? = null,
    @SerializedName("discount_endDate")
    val discountEndDate: Long? = null,
    @SerializedName("_id")
    val legacyId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("shopifyId")
    val shopifyId: Int? = null,
)
