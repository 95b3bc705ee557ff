/*
 * Performs the parsed profile lookup; the flow emits one DiscoverRepository.getProfile result per
 * collection and then completes.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import app.result.Result2
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProfileUseCaseImpl(private val repository: DiscoverRepository): GetProfileUseCase {
    override suspend fun execute(params: DiscoverRequest): Flow<Result2<DiscoverInfo?>> {
        // No work happens inside execute; the captured request is used only when the flow is
        // collected.
        return flow {
            emit(repository.getProfile(params))
        }
    }

}
