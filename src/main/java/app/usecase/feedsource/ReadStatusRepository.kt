package app.usecase.feedsource

import app.feed.FeedData
import app.remote.api.HomeFeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps a feed page for offline use (FeedViewModel.insertFeed): HomeFeedRepository stores it as
 * the newest page and drops the oldest once more than two are kept. The table is not touched on
 * the main thread.
 */
class ReadStatusRepository(private val repository: HomeFeedRepository) {
    suspend fun insert(feedData: FeedData) {
        withContext(Dispatchers.IO) { repository.updateSession(feedData) }
    }
}
