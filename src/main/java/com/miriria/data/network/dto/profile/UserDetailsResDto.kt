package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/user/profile/userDetails and PUT v1/user/profile: the user profile.
 */
@Keep
class UserDetailsResDto(
    @SerializedName("result") val userProfile: UserProfileDto? = null,
) : BaseResponseDto()
