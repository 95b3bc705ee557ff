/*
 * Connects LinearPaginationListener to the comment activity. Its last-page and loading checks read
 * state held by the activity, and loadMore asks the activity for the next page.
 */
package com.miriria.presentation.activities

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.LinearPaginationListener

	class PaginationScrollListener(
		private val activity: CommentActivity,
		manager: LinearLayoutManager
	) : LinearPaginationListener(manager) {
		override val isLastPage: Boolean
			get() = isLastPageReached(activity)

		override fun isLoading(): Boolean = isLoadingMore(activity)

		override fun loadMore() {
			// With current page 2 of 3, the page becomes 3, the progress bar shows and
			// loadComments runs; at 3 of 3 nothing happens.
			if (getCurrentPage(activity) < getTotalPages(activity)) {
				setLoading(activity, true)
				setCurrentPage(activity, getCurrentPage(activity) + 1)
				getBinding(activity)?.progressBar?.visibility = View.VISIBLE
				loadComments(activity)
			}
		}

		override fun onVisibleItem(pos: Int) {}
	}
