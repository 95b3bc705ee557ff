/*
 * Suspend callback that passes each PostCommentResult, with the stored activity, to
 * handlePostResult.
 */
package com.miriria.presentation.activities

import app.result3.PostCommentResult

	class PostCommentCoroutine(
		private val activity: CommentActivity
	) : suspend (PostCommentResult) -> Unit {
		override suspend fun invoke(receiver: PostCommentResult) {
			handlePostResult(activity, receiver)
		}
	}
