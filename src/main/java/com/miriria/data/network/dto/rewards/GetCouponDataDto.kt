package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * couponCode stays null when absent, so callers must handle null.
 */
@Keep
data class GetCouponDataDto(
    @c_2("couponCode")
    val couponCode: String? = null
)
