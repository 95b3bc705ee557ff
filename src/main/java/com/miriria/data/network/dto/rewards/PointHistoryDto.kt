package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable. Check page, perPage and total for null before working out page counts
 * from them.
 */
@Keep
data class PointHistoryDto(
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
