package app.feed.listener

/**
 * A row of the search suggestions (SearchResultAdapter) was tapped, by its position in the list.
 */
interface SearchItemListener {
    fun onItemSelected(position: Int)
}
