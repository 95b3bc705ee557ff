package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both "_id" (legacyId) and "id" are mapped, and either may be null. Discount dates are Long
 * values, and the prices are Int.
 */
@Keep
data class ProductDto(
    @c_2("productName")
    val productName: String? = null,
    @c_2("callToAction")
    val callToAction: String? = null,
    @c_2("mrp")
    val mrp: Int? = null,
    @c_2("imageUrl")
    val imageUrl: String? = null,
    @c_2("shoppableLink")
    val shoppableLink: String? = null,
    @c_2("discountPrice")
    val discountPrice: Int? = null,
    @c_2("discount_startDate")
    val discountStartDate: Long? = null,
    @c_2("discount_endDate")
    val discountEndDate: Long? = null,
    @c_2("_id")
    val legacyId: String? = null,
    @c_2("id")
    val id: String? = null,
    @c_2("shopifyId")
    val shopifyId: Int? = null,
)
