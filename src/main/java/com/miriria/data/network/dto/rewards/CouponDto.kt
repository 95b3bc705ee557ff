/*
 * Describes one coupon as the server sends it; every field is nullable with a null default, so a
 * missing key leaves null.
 */
package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, which Gson
 * uses before filling fields.
 */
@Keep
data class CouponDto(

    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("couponTitle")
    val couponTitle: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("couponImage")
    val couponImage: String? = null,

    @SerializedName("redeemptionPoints")
    val redemptionPoints: Int? = null,

    @SerializedName("redeemptionLink")
    val redemptionLink: String? = null,

    @SerializedName("howToUse")
    val howToUse: String? = null,

    @SerializedName("totalRedeemptions")
    val totalRedemptions: Int? = null,

    @SerializedName("couponCode")
    val couponCode: String? = null,

    @SerializedName("redeemed")
    val redeemed: Int? = null,

    @SerializedName("startDate")
    val startDate: Long? = null,

    @SerializedName("endDate")
    val endDate: Long? = null,

    @SerializedName("createdTimestamp")
    val createdTimestamp: Long? = null,

    @SerializedName("updatedTimestamp")
    val updatedTimestamp: Long? = null,

    @SerializedName("status")
    val status: String? = null
)
