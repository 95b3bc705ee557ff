/*
 * Holds a notification response from the JSON keys "total" and "result", with the "result" array
 * read into the data property.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.domain.entities.commonResponse.BaseResponse

/**
 * Extends BaseResponse, so it can be passed wherever a BaseResponse is expected; both fields stay
 * null when their keys are absent.
 */
@Keep
data class NotificationInfoDto(
    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("result")
    val data: List<NotificationItemDto>? = null
) : BaseResponse()
