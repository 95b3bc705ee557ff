/*
 * Emits the single result of repository.getCategoryWiseVideo inside a cold flow, so each new
 * collector triggers another repository call.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class CategoryWiseVideoUseCaseImpl(private val repository: DiscoverRepository) : CategoryWiseVideoUseCase {
    override suspend fun execute(request: DiscoverRequest) = flow {
            emit(repository.getCategoryWiseVideo(request))
        }
}
