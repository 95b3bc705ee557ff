/*
 * Pair of callbacks a feed view calls to ask its host for a refresh or a retry.
 */
package app.feed.callbacks

interface FeedRefreshCallback {
    fun onRefresh()
    fun onRetry()
}
