package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/activity-timeline/userDetails.
 */
@Keep
class UserUserDetailsDto(
    @SerializedName("result") val userDataDto: UserDataDto? = null,
) : BaseResponseDto()
