/*
 * Suspend callback that passes each VideoUserEventResult, with the stored activity, to
 * handleUserEventResult.
 */
package com.miriria.presentation.activities

import app.result3.VideoUserEventResult

	class UserEventCoroutine(
		private val activity: CommentActivity
	) : suspend (VideoUserEventResult) -> Unit {
		override suspend fun invoke(receiver: VideoUserEventResult) {
			handleUserEventResult(activity, receiver)
		}
	}
