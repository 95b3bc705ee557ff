/*
 * BaseResponse subtype carrying a single CommentInfo; @Keep protects it from shrinking.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class DeleteComment(
    val commentInfo: CommentInfo,
) : BaseResponse()
