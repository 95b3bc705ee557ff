/*
 * Fetches fresh arrivals by delegating to DiscoverRepository.getFreshArrival and emitting its
 * result once.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import app.result.Result2
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FreshArrivalUseCaseImpl(private val repository: DiscoverRepository): FreshArrivalUseCase {
    override suspend fun execute(params: DiscoverRequest): Flow<Result2<DiscoverInfo?>> {
        // Because the flow is cold, each collection repeats the repository call; the Result2 is
        // passed through unchanged.
        return flow {
            emit(repository.getFreshArrival(params))
        }
    }

}
