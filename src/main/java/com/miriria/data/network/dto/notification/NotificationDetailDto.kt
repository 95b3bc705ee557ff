package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Paging fields are nullable with null defaults, and the property data carries the annotation
 * string "result".
 */
@Keep
data class NotificationDetailDto(
    @c_2("perPage")
    val perPage: Int? = null,
    @c_2("total")
    val total: Int? = null,
    @c_2("page")
    val page: Int? = null,
    @c_2("result")
    val data: NotificationVideoDataDto? = null
) : BaseResponseDto()
