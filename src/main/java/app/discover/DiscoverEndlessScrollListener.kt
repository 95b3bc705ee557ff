/*
 * Adapts the discover screen's paging state to EndlessScrollListener by reading and writing it
 * through DiscoverFragment's static accessors. loadMore marks a request pending and advances the
 * page before calling reloadCuratedData, so isLoading reports true for that request.
 */
package app.discover

import com.miriria.discover.fragment.DiscoverFragment
import app.paging.EndlessScrollListener

class DiscoverEndlessScrollListener(private val fragment: DiscoverFragment) :
    EndlessScrollListener() {
    override fun isLastPage(): Boolean {
        return DiscoverFragment.hasPendingAction(fragment)
    }

    override fun isLoading(): Boolean {
        return DiscoverFragment.isRequestPending(fragment)
    }

    override fun loadMore() {
        // Check if there are more pages to load
        if (DiscoverFragment.getCurrentPage(fragment) < DiscoverFragment.getTotalPages(fragment)) {
            DiscoverFragment.setRequestPending(fragment, true)
            DiscoverFragment.setCurrentPage(fragment, DiscoverFragment.getCurrentPage(fragment) + 1)

            DiscoverFragment.reloadCuratedData(fragment)
        }
    }

    override fun onVisibleItemCountChanged(visibleItemCount: Int) {
        // Not used for discover fragment
    }

    override fun getVisibleThreshold(): Int =
        DiscoverFragment.getMaxSuggestions(fragment)
}
