/*
 * Holds a paged server response read by Gson: a success flag, a result list of PointHistoryDataDto
 * items, and the page, perPage and total counters.
 */
package com.miriria.data.network.dto.rewards

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields that Gson reads by reflection, and the JSON key result
 * is exposed as data.
 */
@Keep
data class MyCouponsDto(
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
