/*
 * Suspend callback for a PostCommentResult that calls handlePostResult, the same handler
 * PostCommentCoroutine uses.
 */
package com.miriria.presentation.activities

import app.result3.PostCommentResult

	class PostReplyCoroutine(
		private val activity: CommentActivity
	) : suspend (PostCommentResult) -> Unit {
		override suspend fun invoke(receiver: PostCommentResult) {
			handlePostResult(activity, receiver)
		}
	}
