/*
 * Forwards a user-follow result unchanged to the activity's handleUserFollow.
 */
package com.miriria.presentation.activities

import app.result3.UserFollowResult

internal suspend fun VideoDetailActivity.collectUserFollow(result: UserFollowResult) {
    handleUserFollow(result)
}
