/*
 * A response type holding a list of TimelineVideoData along with page, perPage and total integers.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class TimelineVideoList(
    val data: List<TimelineVideoData>,
    val page: Int,
    val perPage: Int,
    val total: Int
) : BaseResponse()
