/*
 * Fetches a profile in raw string form by emitting the result of
 * DiscoverRepository.getProfileInString once from a cold flow, which repeats the call on every
 * collection.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import app.result.Result2
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProfileInStringUseCaseImpl(private val repository: DiscoverRepository): GetProfileInStringUseCase {
    override suspend fun execute(params: DiscoverRequest): Flow<Result2<String?>> {
        return flow {
            emit(repository.getProfileInString(params))
        }
    }

}
