/*
 * Gson model for one page of coupons, with the paging counters the server returns next to the
 * list.
 */
package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class AvailableCouponsDto(
    @SerializedName("result")
    val data: List<CouponDto>? = null,

    @SerializedName("page")
    val page: Int? = null,

    @SerializedName("perPage")
    val perPage: Int? = null,

    @SerializedName("total")
    val total: Int? = null
) : BaseResponseDto() {
    /**
     * Prints only these four properties, not anything inherited from BaseResponseDto.
     */
    override fun toString(): String {
        return "AvailableCouponsDto(data=$data, page=$page, perPage=$perPage, total=$total)"
    }
}
