/*
 * BaseResponse subtype carrying the CommentInfo returned for a posted comment.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class PostComment(
    val commentInfo: CommentInfo
) : BaseResponse()
