/*
 * Asks for the next older page of chat history when the user scrolls upward with the first item
 * visible. It writes the fragment's loading and page fields directly. Until a page succeeds,
 * loading stays true and further upward scrolls are ignored.
 */
package app.directmessage.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollPaginationListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: ChatWindowFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (dy < 0 && // Scrolling up
            firstVisibleItemPosition == 0 &&
            !fragment.loading
        ) {
            fragment.loading = true
            fragment.page = fragment.page + 1
            fragment.loadNextPage()
        }
    }
}
