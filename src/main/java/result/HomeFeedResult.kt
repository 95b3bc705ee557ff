/*
 * Models the home feed load as idle, loading, success carrying a HomeFeed, or failure carrying its
 * Throwable.
 */
package result

import com.miriria.domain.entities.feed.HomeFeed

sealed class HomeFeedResult {
    data class Success(val videoInfo: HomeFeed) : HomeFeedResult()
    data class Failure(val throwable: Throwable) : HomeFeedResult()
    object Idle : HomeFeedResult()
    object Loading : HomeFeedResult()
}
