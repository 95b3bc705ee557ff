package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Same shape as PointHistoryDto, and its entries reuse PointHistoryDataDto. Every field is
 * nullable, so callers must null-check each one.
 */
@Keep
data class MyCouponsDto(
    @c_2("success")
    val success: Boolean? = null,

    @c_2("result")
    val data: List<PointHistoryDataDto>? = null,

    @c_2("page")
    val page: Int? = null,

    @c_2("perPage")
    val perPage: Int? = null,

    @c_2("total")
    val total: Int? = null
): BaseResponseDto()
