/*
 * Wraps repository.getSounds in a cold flow that, on each collection, emits one result and then
 * completes.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class SoundsSearchUseCaseImpl(
    private val repository: DiscoverRepository
) : SoundsSearchUseCase {
    override suspend fun execute(request: DiscoverRequest) = flow {
        emit(repository.getSounds(request))
    }
}
