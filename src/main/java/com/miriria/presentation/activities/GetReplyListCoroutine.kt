/*
 * Suspend callback that passes each CommentsResult to handleReplyListResult, along with the
 * activity, CommentInfo and position fixed when this object was created.
 */
package com.miriria.presentation.activities

import com.miriria.domain.entities.feed.comment.CommentInfo
import app.result3.CommentsResult

	class GetReplyListCoroutine(
		private val activity: CommentActivity,
		private val info: CommentInfo,
		private val position: Int
	) : suspend (CommentsResult) -> Unit {
		override suspend fun invoke(receiver: CommentsResult) {
			handleReplyListResult(activity, receiver, info, position)
		}
	}
