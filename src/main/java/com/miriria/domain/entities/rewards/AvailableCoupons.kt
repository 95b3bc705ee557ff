/*
 * A page of coupons: an optional item list plus perPage and total counts.
 */
package com.miriria.domain.entities.rewards

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class AvailableCoupons(
    val data: List<CouponItem>? = null,
    val perPage: Int,
    val total: Int,
) : BaseResponse()
