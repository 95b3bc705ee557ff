package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/user/profile/followers: one page of followers.
 */
@Keep
class UserFollowerResDto(
    @SerializedName("result") val data: List<UserProfileDto>? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
) : BaseResponseDto()
