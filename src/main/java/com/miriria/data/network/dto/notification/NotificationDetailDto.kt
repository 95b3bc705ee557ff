/*
 * Maps one page of notifications, where perPage, total and page describe the paging and the JSON
 * result key is read into data.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * Inherits BaseResponseDto's members as well.
 */
@Keep
data class NotificationDetailDto(
    @SerializedName("perPage")
    val perPage: Int? = null,
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("result")
    val data: NotificationVideoDataDto? = null
) : BaseResponseDto()
