/*
 * Implements HashtagSearchUseCase by emitting the one result of repository.getHashtagSearch from a
 * cold flow, which restarts the call on each collection.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import usecase.HashtagSearchUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class HashtagSearchUseCaseImpl(
    private val repository: DiscoverRepository
) :
    HashtagSearchUseCase {
    override suspend fun execute(request: DiscoverRequest) = flow {
        emit(repository.getHashtagSearch(request))
    }
}
