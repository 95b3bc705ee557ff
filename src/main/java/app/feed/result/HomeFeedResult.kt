/*
 * States of a home feed load: idle, loading, the loaded HomeFeed, or the failure's throwable.
 */
package app.feed.result

import com.miriria.domain.entities.feed.HomeFeed

sealed class HomeFeedResult {
    object Idle : HomeFeedResult()
    object Loading : HomeFeedResult()
    data class Success(val homeFeed: HomeFeed) : HomeFeedResult()
    data class Failure(val throwable: Throwable) : HomeFeedResult()
}
