/*
 * Clears the view model's feed, passing the fragment's For You tab flag.
 */
package app.feed.coroutines

import com.miriria.feed.vertical.VerticalFeedFragment

class LocalFeedViewStateJob(
    private val fragment: VerticalFeedFragment,
) {
    suspend fun run() {
        fragment.feedViewModel.clearFeed(fragment.isForYouTab)
    }
}
