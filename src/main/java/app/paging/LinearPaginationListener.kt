/*
 * Applies the same end-of-list paging rule for a LinearLayoutManager, and also reports the first
 * visible position to the subclass on every scroll.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class LinearPaginationListener(private val linearLayoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        // Called before the loading checks, so it runs even while a page loads or after the last
        // page, and may receive -1 when nothing is visible.
        onVisibleItem(firstVisibleItemPosition)

        if (isLoading() || isLastPage()) {
            return
        }

        // With 3 visible from position 17 of 20 items, 17 + 3 >= 20 calls loadMore.
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
            && firstVisibleItemPosition >= 0
        ) {
            loadMore()
        }
    }

    abstract fun loadMore()
    abstract fun onVisibleItem(itemPosition:Int)

    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
}
