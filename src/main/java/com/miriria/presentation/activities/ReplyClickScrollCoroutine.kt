/*
 * After waiting 500 ms, reacts to a reply click. For any position other than -1, it stores that
 * position on the CommentInfo, refreshes the reply row and passes replyPosition to the layout
 * manager's x1, then gives v1 the view's bottom edge. Otherwise v1 gets the view's top.
 */
package com.miriria.presentation.activities

import android.view.View
import com.miriria.domain.entities.feed.comment.CommentInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

	class ReplyClickScrollCoroutine(
		private val position: Int,
		private val info: CommentInfo,
		private val activity: CommentActivity,
		private val replyPosition: Int,
		private val view: View
	) : suspend (CoroutineScope) -> Unit {
		override suspend fun invoke(scope: CoroutineScope) {
			delay(500)
			if (position != -1) {
				info.scrollToPosition = position
				getAdapter(activity)?.notifyItemChanged(replyPosition)
				getBinding(activity)?.recyclerView?.layoutManager?.x1(replyPosition)
				// For a view with y 400 and height 120, diff is 520.
				val diff = view.y.toInt() + view.height
				getBinding(activity)?.recyclerView?.v1(0, diff)
			} else {
				val yPos = view.y.toInt()
				getBinding(activity)?.recyclerView?.v1(0, yPos)
			}
		}
	}
