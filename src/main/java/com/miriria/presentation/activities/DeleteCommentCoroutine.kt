/*
 * Suspend callback that forwards each DeleteCommentResult to handleDeleteCommentResult. It passes
 * along the comment id, position and parent position fixed at construction.
 */
package com.miriria.presentation.activities

import app.result3.DeleteCommentResult

	class DeleteCommentCoroutine(
		private val activity: CommentActivity,
		private val commentId: Int,
		private val position: Int,
		private val parentPosition: Int
	) : suspend (DeleteCommentResult) -> Unit {
		override suspend fun invoke(receiver: DeleteCommentResult) {
			handleDeleteCommentResult(activity, receiver, commentId, position, parentPosition)
		}
	}
