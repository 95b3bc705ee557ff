/*
 * Forwards a delete-comment result to handleDeleteComment, moving the result to the front while
 * keeping commentId, position and parentPosition in their order.
 */
package com.miriria.presentation.activities

import app.result3.DeleteCommentResult

internal suspend fun VideoDetailActivity.collectDeleteComment(commentId: Int, position: Int, parentPosition: Int, result: DeleteCommentResult) {
    handleDeleteComment(result, commentId, position, parentPosition)
}
