package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class GetCouponCodeDto(
    @c_2("result")
    val data: GetCouponDataDto? = null,

    @c_2("success")
    val success: Boolean? = null
) : BaseResponseDto() {
    /**
     * Shows only data and success; BaseResponseDto state is left out.
     */
    override fun toString(): String {
        return "GetCouponCodeDto(data=$data, success=$success)"
    }
}
