/*
 * Paging and filter values for a comment request; only limit and offset lack defaults, others
 * start empty, false or zero.
 */
package com.miriria.domain.entities.feed.comment

import androidx.annotation.Keep

@Keep
data class CommentParams(
    val topicId: String = "",
    val limit: Int,
    val offset: Int,
    val postId: String = "",
    val parentCommentId: String = "",
    val replyCommentId: String = "",
    val sort: Boolean = false,
    val deleted: Int = 0,
    val isFirstComment: Boolean = false
)
