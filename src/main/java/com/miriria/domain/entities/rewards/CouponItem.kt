/*
 * Describes one coupon with its redemption cost, code, start and end dates, and status.
 */
package com.miriria.domain.entities.rewards

import androidx.annotation.Keep

/**
 * isRedeemed and isExpired are mutable and default to false, so they can be set after
 * construction.
 */
@Keep
data class CouponItem(
    val id: String,
    val couponTitle: String,
    val description: String,
    val couponImage: String,
    val redemptionPoints: Int,
    val redemptionLink: String,
    val howToUse: String,
    val totalRedemptions: Int,
    val couponCode: String,
    val redeemed: Int,
    val startDate: Long,
    val endDate: Long,
    val createdTimestamp: Long,
    val updatedTimestamp: Long,
    val status: String,
    var isRedeemed: Boolean = false,
    var isExpired:Boolean = false
)
