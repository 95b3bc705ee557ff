package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.baseResponse.BaseResponseDto

/**
 * Answer of POST v1/creator/v2/comment.
 */
@Keep
class PostCommentResponseDto(
    @SerializedName("result") val data: com.miriria.data.network.dto.feed.comment.CommentInfoDto? = null,
) : BaseResponseDto()
