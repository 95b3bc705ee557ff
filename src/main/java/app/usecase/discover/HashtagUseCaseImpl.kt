/*
 * Defers repository.getHashtag until collection, then emits its single result; a second collection
 * fetches again.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class HashtagUseCaseImpl(private val repository: DiscoverRepository) : HashtagUseCase {

    override suspend fun execute(request: DiscoverRequest) = flow {
            emit(repository.getHashtag(request))
        }
}
