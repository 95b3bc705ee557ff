/*
 * Suspend callback that passes each CommonResponseResult to handleBlockUserResult, together with
 * the activity and the user id stored at construction.
 */
package com.miriria.presentation.activities

import app.result3.CommonResponseResult

	class BlockCurrentUserCoroutine(
		private val activity: CommentActivity,
		private val userId: String
	) : suspend (CommonResponseResult) -> Unit {
		override suspend fun invoke(receiver: CommonResponseResult) {
			handleBlockUserResult(activity, receiver, userId)
		}
	}
