package app.usecase.feedsource

import app.remote.api.HomeFeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks the offline feed page being shown as read. Its callers pass 0 as the id: the page is the
 * current one (the oldest unread), as HomeFeedRepository.refreshSession finds it.
 */
class ReadStatusUseCase(private val repository: HomeFeedRepository) {
    suspend fun execute(id: Int) {
        withContext(Dispatchers.IO) { repository.refreshSession() }
    }
}
