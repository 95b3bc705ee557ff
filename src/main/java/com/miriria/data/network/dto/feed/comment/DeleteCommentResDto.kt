/*
 * Carries the comment returned under "result" after a delete, on top of the base response fields.
 */
package com.miriria.data.network.dto.feed.comment

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteCommentResDto(
    @SerializedName("result") val postCommentDto: CommentInfoDto? = null,
) : BaseResponseDto()
