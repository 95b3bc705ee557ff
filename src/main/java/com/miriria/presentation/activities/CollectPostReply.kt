/*
 * Routes a posted-reply result through handlePostComment, the same handler collectPostComment
 * uses.
 */
package com.miriria.presentation.activities

import app.result3.PostCommentResult

internal suspend fun VideoDetailActivity.collectPostReply(result: PostCommentResult) {
    handlePostComment(result)
}
