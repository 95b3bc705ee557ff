/*
 * A response type that wraps one TimelineUserData as timelineUserDataDto on top of BaseResponse.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class TimelineUserDetails(
    val timelineUserDataDto: TimelineUserData
) : BaseResponse()
