/*
 * Mirrors MyCouponsDto field for field: a paged Gson response whose result array becomes data as
 * PointHistoryDataDto items.
 */
package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * Extends BaseResponseDto like MyCouponsDto, and every field defaults to null, so callers must
 * handle a missing page, total or list.
 */
@Keep
data class PointHistoryDto(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("result")
    val data: List<PointHistoryDataDto>? = null,

    @SerializedName("page")
    val page: Int? = null,

    @SerializedName("perPage")
    val perPage: Int? = null,

    @SerializedName("total")
    val total: Int? = null
): BaseResponseDto()
