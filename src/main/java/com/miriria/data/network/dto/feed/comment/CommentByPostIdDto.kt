package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of POST v1/activity-timeline/getCommentByPostId.
 */
@Keep
class CommentByPostIdDto(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("result") val result: com.miriria.domain.entities.feed.comment.CommentByIdResult? = null,
) : BaseResponseDto()
