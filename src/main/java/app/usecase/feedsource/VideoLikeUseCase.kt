package app.usecase.feedsource

import app.remote.api.HomeFeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The number of offline feed pages not read yet (FeedViewModel.availableRead). */
class VideoLikeUseCase(private val repository: HomeFeedRepository) {
    fun execute(): Flow<Int> = flow {
        emit(repository.getSessionLevel())
    }.flowOn(Dispatchers.IO)
}
