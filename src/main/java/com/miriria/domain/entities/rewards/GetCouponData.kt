package com.miriria.domain.entities.rewards

import androidx.annotation.Keep

/**
 * This carries only couponCode, a non-null String, with no other fields.
 */
@Keep
data class GetCouponData(
    val couponCode: String
)
