/*
 * Four home feed loading outcomes; Success also carries whether it is the isForYou feed.
 */
package state

import com.miriria.domain.entities.feed.HomeFeed

sealed class HomeFeedState {
    data class Success(val homeFeed: HomeFeed, val isForYou: Boolean): HomeFeedState()
    object Loading: HomeFeedState()
    object Empty: HomeFeedState()
    data class Failure(val throwable: Throwable): HomeFeedState()
}
