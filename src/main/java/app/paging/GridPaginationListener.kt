/*
 * Requests the next page from a subclass when the grid driven by the given GridLayoutManager shows
 * its last item. Loading and last-page checks run first and end the check early, so loadMore is
 * called only while neither holds.
 */
package app.paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class GridPaginationListener(private val gridLayoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = gridLayoutManager.childCount
        val totalItemCount = gridLayoutManager.itemCount
        val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()

        if (isLoading() || isLastPage()) {
            return
        }

        // findFirstVisibleItemPosition returns -1 when no item is visible, so the >= 0 check keeps
        // an empty or not yet laid out grid from calling loadMore.
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
            && firstVisibleItemPosition >= 0
        ) {
            loadMore()
        }
    }

    abstract fun loadMore()
    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
}
