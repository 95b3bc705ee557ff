/*
 * Feeds a GridPaginationListener from ChallengesDetailFragment's paging state. isLastPage and
 * isLoading read the fragment's flags, and loadMore advances its page counter, marks it loading
 * and shows a progress indicator before the fragment loads the page.
 */
package com.miriria.challenges.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import feedstate.FeedState
import app.paging.GridPaginationListener

class PaginationScrollListener(
    layoutManager: GridLayoutManager,
    private val fragment: ChallengesDetailFragment
) :
    GridPaginationListener(layoutManager) {

    override fun loadMore() {
        // Acts only below totalPageCount; for example, currentPage 3 of 3 does nothing.
        if (fragment.currentPage < fragment.totalPageCount) {
            fragment.isLoading = true
            fragment.currentPage = fragment.currentPage + 1
            fragment.repostDialog?.paginationProgress?.visibility = View.VISIBLE
            // When paused, the paused indicator replaces the pagination one.
            when (FeedState.isPaused) {
                true -> {
                    fragment.repostDialog?.paginationProgress?.visibility = View.GONE
                    fragment.repostDialog?.pausedProgress?.visibility = View.VISIBLE
                }
                false -> {
                    fragment.repostDialog?.paginationProgress?.visibility = View.VISIBLE
                    fragment.repostDialog?.pausedProgress?.visibility = View.GONE
                }
            }
            fragment.loadPage()
        }
    }

    override fun isLastPage(): Boolean {
        return (fragment.isLastPage)
    }

    override fun isLoading(): Boolean {
        return (fragment.isLoading)
    }
}
