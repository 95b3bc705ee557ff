/*
 * Forwards a like-list result unchanged to the activity's handleAllVideosLikes.
 */
package com.miriria.presentation.activities

import app.feed.result.LikeListResult

internal suspend fun VideoDetailActivity.collectAllVideosLikes(result: LikeListResult) {
    handleAllVideosLikes(result)
}
