/*
 * Suspend callback that passes each CommentsResult, with the stored activity, to
 * handleMoreItemsResult.
 */
package com.miriria.presentation.activities

import app.result3.CommentsResult

	class GetMoreItemsCoroutine(
		private val activity: CommentActivity
	) : suspend (CommentsResult) -> Unit {
		override suspend fun invoke(receiver: CommentsResult) {
			handleMoreItemsResult(activity, receiver)
		}
	}
