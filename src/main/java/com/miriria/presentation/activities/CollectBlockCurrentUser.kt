/*
 * Passes a block-user result to handleBlockUser, putting the result first and the userId second.
 */
package com.miriria.presentation.activities

import app.result3.CommonResponseResult

internal suspend fun VideoDetailActivity.collectBlockCurrentUser(userId: String, result: CommonResponseResult) {
    handleBlockUser(result, userId)
}
