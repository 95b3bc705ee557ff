package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of POST v1/activity-timeline/getCommentByPostId.
 */
@Keep
class CommentByPostIdDto(
    @SerializedName("result") val data: CommentInfoDto? = null,
) : BaseResponseDto()
