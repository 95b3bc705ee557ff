package com.miriria.data.network.dto.creator.tagFriend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of GET v1/user/list (users to tag).
 */
@Keep
class TagFriendResDto(
    @SerializedName("result") val data: List<TagFriendDto>? = null,
    @SerializedName("page") val page: Int? = null,
    @SerializedName("perPage") val perPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
) : BaseResponseDto()
