/*
 * Connects grid scrolling to the fragment's paging state: it reads the last-page and loading flags
 * from the fragment, and loadMore advances the page and fetches.
 */
package grid

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.paging.LinearPaginationListener

import com.miriria.sound.ui.SoundDetailFragment

class SoundDetailScrollListener(@JvmField val fragment: SoundDetailFragment, layoutManager: RecyclerView.LayoutManager) :
    LinearPaginationListener(layoutManager as GridLayoutManager) {

    override fun isLastPage(): Boolean {
        return fragment.isLastPage
    }

    override fun isLoading(): Boolean {
        return fragment.isLoading
    }

    override fun loadMore() {
        // With page 3 of 3 nothing happens; with page 2 of 3 it sets loading, moves to page 3,
        // then fetches.
        if (fragment.currentPage < fragment.totalPages) {
            fragment.isLoading = true
            fragment.currentPage = fragment.currentPage + 1
            fragment.fetchSoundDetail()
        }
    }

    override fun onVisibleItem(position: Int) {
    }
}
