package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AvailableCouponsDto(
    @c_2("result")
    val data: List<CouponDto>? = null,

    @c_2("page")
    val page: Int? = null,

    @c_2("perPage")
    val perPage: Int? = null,

    @c_2("total")
    val total: Int? = null
) : BaseResponseDto() {
    /**
     * Lists only the four constructor properties; nothing from BaseResponseDto appears in this
     * text.
     */
    override fun toString(): String {
        return "AvailableCouponsDto(data=$data, page=$page, perPage=$perPage, total=$total)"
    }
}
