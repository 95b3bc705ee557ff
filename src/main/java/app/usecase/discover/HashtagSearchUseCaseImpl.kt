package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class HashtagSearchUseCaseImpl(
    private val repository: DiscoverRepository
) :
    HashtagSearchUseCase {
    /**
     * Cold flow: searchHashtags runs only on collection, once per collector.
     */
    override suspend fun execute(request: DiscoverRequest) = flow {
        emit(repository.searchHashtags(request))
    }
}
