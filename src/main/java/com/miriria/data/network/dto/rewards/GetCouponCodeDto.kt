/*
 * Response to a coupon-code request: the "result" object maps to GetCouponDataDto, and "success"
 * is read as its own nullable flag.
 */
package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class GetCouponCodeDto(
    @SerializedName("result")
    val data: GetCouponDataDto? = null,

    @SerializedName("success")
    val success: Boolean? = null
) : BaseResponseDto() {
    /**
     * Lists just these two properties.
     */
    override fun toString(): String {
        return "GetCouponCodeDto(data=$data, success=$success)"
    }
}
