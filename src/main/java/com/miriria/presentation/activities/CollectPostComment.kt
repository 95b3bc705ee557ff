/*
 * Forwards a posted-comment result to the activity's handlePostComment.
 */
package com.miriria.presentation.activities

import app.result3.PostCommentResult

internal suspend fun VideoDetailActivity.collectPostComment(result: PostCommentResult) {
    handlePostComment(result)
}
