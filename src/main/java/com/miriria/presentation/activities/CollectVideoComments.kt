/*
 * Forwards a video-comments result unchanged to the activity's handleVideoComments.
 */
package com.miriria.presentation.activities

import app.result3.CommentsResult

internal suspend fun VideoDetailActivity.collectVideoComments(result: CommentsResult) {
    handleVideoComments(result)
}
