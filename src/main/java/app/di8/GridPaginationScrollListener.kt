/*
 * Pages a grid for the interaction details fragment, reading its last-page and loading flags
 * through the fragment.
 */
package app.di8

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.paging.GridPaginationListener

class GridPaginationScrollListener(
    layoutManager: GridLayoutManager,
    private val gridListener: ProfileInteractionDetailsFragment
) : GridPaginationListener(layoutManager) {

    override fun isLastPage() = gridListener.isLastPageReached

    override fun isLoading() = gridListener.isLoadingItems

    override fun loadMore() {
        // For example, with currentPage 3 and totalPages 3 nothing happens. With currentPage 2, it
        // sets loading, moves to page 3, shows the loading view and loads that page.
        if (gridListener.currentPage < gridListener.totalPages) {
            gridListener.isLoadingItems = true
            gridListener.currentPage++
            gridListener.loadingView?.container?.visibility = View.VISIBLE
            gridListener.loadNextPage()
        }
    }
}
