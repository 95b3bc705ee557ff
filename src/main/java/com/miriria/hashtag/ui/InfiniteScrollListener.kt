/*
 * Drives paging for the hashtag detail grid. The base listener reads last-page and loading state
 * from the fragment. loadMore advances the fragment's page counter, shows one of two shimmer
 * placeholders and asks the fragment to load the next page.
 */
package com.miriria.hashtag.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import feedstate.FeedState
import app.paging.LinearPaginationListener

class InfiniteScrollListener(
    private val fragment: HashtagDetailFragment,
    manager: LinearLayoutManager,
) : LinearPaginationListener(manager as GridLayoutManager) {
    override fun isLastPage() = fragment.isLastPage
    override fun isLoading() = fragment.isLoading
    override fun loadMore() {
        // Nothing happens once currentPage reaches totalPages; with 3 pages, a call made on page 3
        // is ignored.
        if(fragment.currentPage < fragment.totalPages) {
            fragment.isLoading = true
            fragment.currentPage += 1
            when (FeedState.isPaused) {
                true -> {
                    fragment.binding?.shimmerLayout?.visibility = View.GONE
                    fragment.binding?.contentShimmerLayout?.visibility = View.VISIBLE
                }
                else -> {
                    fragment.binding?.shimmerLayout?.visibility = View.VISIBLE
                    fragment.binding?.contentShimmerLayout?.visibility = View.GONE
                }
            }
            fragment.isLastPage = false
            fragment.loadPage()
        }
    }
    override fun onVisibleItem(position: Int) {}
}
