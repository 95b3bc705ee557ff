/*
 * Same shape as the delete response: one CommentInfoDto under "result", which stays null if
 * absent.
 */
package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class PostCommentResDto(
    @SerializedName("result") val postCommentDto: CommentInfoDto? = null,
) : BaseResponseDto()
