package app.paging

/**
 * Reports the tapped hashtag text together with its position.
 */
interface HashtagListener {
    fun onHashtagClicked(position: Int, hashtag: String)
}
