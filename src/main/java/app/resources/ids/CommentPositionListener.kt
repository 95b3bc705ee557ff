package app.resources.ids

/** Told the comment count when the comment sheet closes. */
interface CommentPositionListener {
    fun onPositionSelected(position: Int)
}
