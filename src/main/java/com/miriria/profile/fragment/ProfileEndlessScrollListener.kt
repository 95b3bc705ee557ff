/*
 * Feeds GridPaginationListener the paging state kept on ProfileViewFragment: the last-page flag,
 * the loading flag and the page counters.
 */
package com.miriria.profile.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.paging.GridPaginationListener

class ProfileEndlessScrollListener(
    layoutManager: GridLayoutManager,
    private val fragment: ProfileViewFragment
) : GridPaginationListener(layoutManager) {

    override fun isLastPage(): Boolean = fragment.reachedLastPage

    override fun isLoading(): Boolean = fragment.isLoadingPage

    override fun loadMore() {
        // Runs only while pages remain. For example, page 2 of 3 becomes 3, loading is flagged and
        // the footer is shown before fetchVideos; at 3 of 3 nothing happens.
        if (fragment.currentPage < fragment.totalPages) {
            fragment.isLoadingPage = true
            fragment.currentPage += 1
            fragment.footerBinding?.listFooterLayout?.visibility = View.VISIBLE
            fragment.fetchVideos()
        }
    }
}
