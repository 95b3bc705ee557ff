/*
 * Describes one point entry: its status and points for a coupon, user, business and project, plus
 * the coupon's details.
 */
package com.miriria.domain.entities.rewards

import androidx.annotation.Keep

@Keep
data class PointHistoryData(
    val id: String,
    val status: String,
    val couponId: String,
    val points: Int,
    val userId: String,
    val businessId: String,
    val projectId: String,
    val createdAt: String,
    val updatedAt: String,
    val couponsDetails: CouponItem
)
