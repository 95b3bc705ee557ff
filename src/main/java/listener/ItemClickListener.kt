package listener

/**
 * Opens the item at a position of a list (app.discover.RailItemClickListener opens a tapped
 * search suggestion).
 */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
