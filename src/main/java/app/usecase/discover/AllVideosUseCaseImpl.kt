/*
 * Wraps repository.getAllVideos in a cold flow that emits exactly one value per collection, while
 * repository exceptions reach the collector.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class AllVideosUseCaseImpl(private val repository: DiscoverRepository) : AllVideosUseCase {
    override suspend fun execute(request: DiscoverRequest) = flow {
            emit(repository.getAllVideos(request))
        }
}
