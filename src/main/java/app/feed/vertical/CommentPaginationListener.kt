package app.feed.vertical

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.miriria.feed.vertical.VerticalCommentBottomSheet
import app.paging.LinearPaginationListener

class CommentPaginationListener(
    private val sheet: VerticalCommentBottomSheet,
    layoutManager: LinearLayoutManager
) : LinearPaginationListener(layoutManager) {

    /**
     * Only requests while pages remain. isLoading is set first, so the base listener won't trigger
     * loadMore again until it is cleared.
     */
    override fun loadMore() {
        //check if current page is less than total pages.
        if (sheet.page < sheet.totalPages) {
            //increase the page count for next page
            sheet.isLoading = true
            sheet.page += 1

            sheet.binding?.emptyStateLayout?.isVisible = true
            //fetch more items.
            sheet.loadMoreItems()
        }
    }

    /**
     * A blocked sheet counts as the last page, so no further loads happen.
     */
    override fun isLastPage(): Boolean = sheet.isDisableCommentPost

    override fun isLoading(): Boolean = sheet.isLoading

    override fun onVisibleItem(position: Int) = Unit
}
