package app.usecase.feedsource

import app.remote.api.HomeFeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Empties the offline feed (FeedViewModel.clearFeed): execute(true) drops every kept page. */
class ClearFeedUseCase(private val repository: HomeFeedRepository) {
    suspend fun execute(clear: Boolean) {
        if (clear) withContext(Dispatchers.IO) { repository.clearCache() }
    }
}
