/*
 * Describes one list entry as Gson reads it from JSON: ids, status, points, raw string timestamps
 * and a nested CouponDto. MyCouponsDto and PointHistoryDto both use it as their item type.
 */
package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing JSON key leaves it null instead of
 * failing, and the keys _id and __v map to id and v.
 */
@Keep
data class PointHistoryDataDto(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("couponId")
    val couponId: String? = null,

    @SerializedName("points")
    val points: Int? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("businessId")
    val businessId: String? = null,

    @SerializedName("projectId")
    val projectId: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("__v")
    val v: Int? = null,

    @SerializedName("couponsDetails")
    val couponsDetails: CouponDto? = null
)
