/*
 * Wraps coupon code data together with a success flag.
 */
package com.miriria.domain.entities.rewards

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class GetCouponCode(
    val data: GetCouponData,
    val success: Boolean
): BaseResponse()
