package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class CouponDto(

    @c_2("_id")
    val id: String? = null,

    @c_2("couponTitle")
    val couponTitle: String? = null,

    @c_2("description")
    val description: String? = null,

    @c_2("couponImage")
    val couponImage: String? = null,

    @c_2("redeemptionPoints")
    val redemptionPoints: Int? = null,

    @c_2("redeemptionLink")
    val redemptionLink: String? = null,

    @c_2("howToUse")
    val howToUse: String? = null,

    @c_2("totalRedeemptions")
    val totalRedemptions: Int? = null,

    @c_2("couponCode")
    val couponCode: String? = null,

    @c_2("redeemed")
    val redeemed: Int? = null,

    @c_2("startDate")
    val startDate: Long? = null,

    @c_2("endDate")
    val endDate: Long? = null,

    @c_2("createdTimestamp")
    val createdTimestamp: Long? = null,

    @c_2("updatedTimestamp")
    val updatedTimestamp: Long? = null,

    @c_2("status")
    val status: String? = null
)
