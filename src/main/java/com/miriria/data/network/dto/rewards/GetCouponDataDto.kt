/*
 * Carries the coupon code nested under "result" in GetCouponCodeDto.
 */
package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetCouponDataDto(
    @SerializedName("couponCode")
    val couponCode: String? = null
)
