package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class PointHistoryDataDto(
    @c_2("_id")
    val id: String? = null,

    @c_2("status")
    val status: String? = null,

    @c_2("couponId")
    val couponId: String? = null,

    @c_2("points")
    val points: Int? = null,

    @c_2("userId")
    val userId: String? = null,

    @c_2("businessId")
    val businessId: String? = null,

    @c_2("projectId")
    val projectId: String? = null,

    @c_2("createdAt")
    val createdAt: String? = null,

    @c_2("updatedAt")
    val updatedAt: String? = null,

    @c_2("__v")
    val v: Int? = null,

    @c_2("couponsDetails")
    val couponsDetails: CouponDto? = null
)
