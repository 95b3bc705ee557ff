/*
 * Paged response for one video's notification details, where perPage, total and page describe the
 * slice returned in data.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class NotificationDetail(
    val perPage: Int,
    val total: Int,
    val page: Int,
    val data: NotificationVideoData
) : BaseResponse()
