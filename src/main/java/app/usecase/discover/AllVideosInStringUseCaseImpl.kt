/*
 * Emits the single result of repository.getAllVideosInString from a cold flow, so the repository
 * call repeats on every collection.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class AllVideosInStringUseCaseImpl(private val repository: DiscoverRepository) :
    AllVideosInStringUseCase {
    override suspend fun execute(request: DiscoverRequest) = flow {
        emit(repository.getAllVideosInString(request))
    }
}
