/*
 * Pairs an optional reply comment with its optional parent comment.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep

@Keep
data class CommentByIdResult(
    var replyComment: CommentInfo? = null,
    var parentComment: CommentInfo? = null
)
