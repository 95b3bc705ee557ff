/*
 * Connects the widget detail list's scrolling to WidgetDetailFragment's paging fields through
 * LinearPaginationListener's hooks.
 */
package app.discover

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.LinearPaginationListener

class WidgetDetailScrollListener(layoutManager: LinearLayoutManager, private val hashtagFragment: WidgetDetailFragment,
) : LinearPaginationListener(layoutManager){
    override fun onVisibleItem(position: Int) {
        // Not used
    }

    override fun isLastPage(): Boolean {
        return hashtagFragment.hasMorePages();
    }

    override fun isLoading(): Boolean = hashtagFragment.loading

    override fun loadMore() {
        // Loads only while pages remain: with maxPages 3, pages 2 and 3 are requested and then
        // loading stops. Setting loading first makes isLoading report true for the request.
        if (hashtagFragment.currentPage < hashtagFragment.maxPages) {
            hashtagFragment.loading = true
            hashtagFragment.currentPage += 1
            hashtagFragment.binding?.containerLayout?.setVisibility(View.VISIBLE)
            hashtagFragment.launchLoad()
        }
    }
}
