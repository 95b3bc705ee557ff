/*
 * Groups four lists of string ids: blocked-by, blocked, following and redeemed coupons.
 */
package com.miriria.domain.entities.feed

import androidx.annotation.Keep

@Keep
data class MetaIdsInfo(
    val blockedByUser: List<String>,
    val blockedUser: List<String>,
    val following: List<String>,
    val redeemedCoupons: List<String>
)
