/*
 * BaseResponse subtype whose payload is an EditCommentInfo, not a full CommentInfo.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep
import com.miriria.domain.entities.commonResponse.BaseResponse

@Keep
data class EditComment(
    val commentInfo: EditCommentInfo,
) : BaseResponse()
