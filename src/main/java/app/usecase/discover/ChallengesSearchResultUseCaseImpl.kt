/*
 * Runs the challenge search by wrapping one DiscoverRepository.getChallengesSearch call in a flow.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import app.result.Result2
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.challenges.DiscoverChallenges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChallengesSearchResultUseCaseImpl(private val repository: DiscoverRepository):
    ChallengesSearchResultUseCase {
    override suspend fun execute(params: DiscoverRequest): Flow<Result2<DiscoverChallenges>> {
        // The flow is cold, so the repository is queried only when the flow is collected, once per
        // collection, and the flow then completes.
        return flow {
            emit(repository.getChallengesSearch(params))
        }
    }

}
