package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/activity-timeline/lists: one page of the user's liked/shared videos.
 */
@Keep
class UserVideoListDto(
    @SerializedName("result") val data: List<UserVideoDataDto>? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
) : BaseResponseDto()
