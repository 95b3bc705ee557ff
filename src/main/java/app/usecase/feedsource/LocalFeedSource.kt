package app.usecase.feedsource

import app.feed.FeedData
import app.remote.api.HomeFeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The feed page kept for offline use: the oldest unread page (marked read as it is handed out);
 * with isLocal, the newest page when every page was read; null when none is kept.
 */
class LocalFeedSource(private val repository: HomeFeedRepository) {
    fun execute(isLocal: Boolean): Flow<FeedData?> = flow {
        emit(repository.getOrCreateSession(isLocal))
    }.flowOn(Dispatchers.IO)
}
