/*
 * Asks a subclass to load another page once a RecyclerView is scrolled to its end. On each scroll
 * it reads the first visible position, child count and item count from a LinearLayoutManager,
 * reports the visible count, then consults the subclass's threshold, loading and last-page hooks
 * before calling loadMore.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    private var visibleThreshold = 10
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisibleItem = 0

    @Volatile private var refreshPending = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // GridLayoutManager extends LinearLayoutManager and passes this cast; any other layout
        // manager makes the first scroll throw.
        if ( refreshPending) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                totalItemCount = layoutManager.itemCount
                visibleItemCount = layoutManager.childCount

                onVisibleItemCountChanged(visibleItemCount) // notify visible item count changed
            } ?: throw IllegalArgumentException("Expected recyclerview to have linear layout manager")
        }
        // The threshold is reread on every scroll, so a subclass may change it at any time.
        visibleThreshold = getVisibleThreshold()

        // Fires when the last visible position reaches the adapter's end: first 40, 10 visible, 50
        // items gives 40 + 10 >= 50. isLoading() must turn true once loading starts, or every
        // further scroll event calls loadMore again.
        if (!isLoading() && !isLastPage() && (firstVisibleItem + visibleItemCount) >= totalItemCount && visibleItemCount >= 0) {
            // Lists shorter than the threshold never page: 8 items with threshold 10 skip
            // loadMore.
            if (totalItemCount >= visibleThreshold) {
                loadMore()
            }
        }
        super.onScrolled(recyclerView, dx, dy)
    }

    abstract fun loadMore()

    abstract fun onVisibleItemCountChanged(count: Int)
    abstract fun getVisibleThreshold(): Int
    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
}
