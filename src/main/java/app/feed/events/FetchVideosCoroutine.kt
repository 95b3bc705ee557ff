/*
 * Subscribes a feed fragment to its videos flow and passes each emitted result to the fragment's
 * handler until the given scope is cancelled.
 */
package app.feed.events

import com.miriria.feed.FeedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FetchVideosCoroutine(private val fragment: FeedFragment) {

    fun fetchVideos(scope: CoroutineScope) {
        FeedFragment.getVideosFlow(fragment).onEach {
            FeedFragment.handleVideosResult(fragment, it)
        }.launchIn(scope)
    }
}
