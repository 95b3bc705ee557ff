/*
 * Lists challenges by passing the request to DiscoverRepository.getChallenges inside a flow that
 * emits once.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import app.result.Result2
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.challenges.DiscoverChallenges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChallengesUseCaseImpl(private val repository: DiscoverRepository) : ChallengesUseCase {
    override suspend fun execute(params: DiscoverRequest): Flow<Result2<DiscoverChallenges?>> {
        // Nothing runs when execute is called; the repository call happens on each collect, and
        // its result is emitted unchanged.
        return flow {
            emit(repository.getChallenges(params))
        }
    }
}
