/*
 * Forwards a user-videos result unchanged to the activity's handleUserVideos.
 */
package com.miriria.presentation.activities

import videodetail.UserVideosResult

internal suspend fun VideoDetailActivity.collectUserVideos(result: UserVideosResult) {
    handleUserVideos(result)
}
