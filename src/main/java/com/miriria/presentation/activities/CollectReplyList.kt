/*
 * Passes a reply-list result, with the CommentInfo and position it belongs to, to handleReplyList,
 * result first.
 */
package com.miriria.presentation.activities

import com.miriria.domain.entities.feed.comment.CommentInfo
import app.result3.CommentsResult

internal suspend fun VideoDetailActivity.collectReplyList(result: CommentsResult, commentInfo: CommentInfo, position: Int) {
    handleReplyList(result, commentInfo, position)
}
