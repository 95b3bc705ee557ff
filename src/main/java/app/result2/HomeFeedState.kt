/*
 * Same four-state shape as the hashtag detail state, here for loading the home feed.
 */
package app.result2

import com.miriria.domain.entities.feed.HomeFeed

sealed class HomeFeedState{

    data class Success(
        val videoInfo: HomeFeed,
    ) : HomeFeedState()

    data class Failure(
        val throwable: Throwable
    ) : HomeFeedState()

    object Loading : HomeFeedState()
    object Idle : HomeFeedState()
}
