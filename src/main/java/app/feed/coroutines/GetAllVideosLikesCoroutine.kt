/*
 * Fetches likes for the given videos when online and passes each emitted like list to
 * handleLikeList; offline, it shows a no-network error only while page 1 has no videos.
 */
package app.feed.coroutines

import app.feed.util.isNetworkAvailable
import app.resources.ids.CommentStrings
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.VerticalFeedFragment
import error.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun VerticalFeedFragment.getAllVideosLikes(scope: CoroutineScope, videoIds: List<VideoInfo>) {
    if (context?.isNetworkAvailable() == true) {
        // launchIn returns at once, so collection runs in scope after this function returns.
        likeListFlow(videoIds)
            .onEach { handleLikeList(videoIds, it) }
            .launchIn(scope)
    } else {
        if (feedAdapter?.isVideoListEmpty() == true && currentPage == 1) {
            val message = resources.getString(CommentStrings.noNetworkMessage)
            showError(message, ApiException("Exception", message))
        }
    }
}
