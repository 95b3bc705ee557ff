/*
 * Collects the fragment's likes flow for one feed and saves each emitted likes value back against
 * that same feed.
 */
package app.feed.events

import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.feed.FeedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LikesFetchHandler(
    private val fragment: FeedFragment,
    private val feed: HomeFeed
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // launchIn returns at once; collection runs in the given scope and ends when that scope is
        // cancelled.
        fragment.getVideoPostsLikesFlow(feed).onEach { likesByUser ->
            fragment.saveUserLikes(feed, likesByUser)
        }.launchIn(coroutineScope)
    }
}
