package com.miriria.domain.entities.rewards

import androidx.annotation.Keep

/**
 * This carries only couponId, a non-null String, with no other fields.
 */
@Keep
data class GetCouponData(
    val couponId: String
)
