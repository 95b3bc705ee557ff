/*
 * Wraps repository.getChallengesSearchInString in a cold flow; collecting runs the call once and
 * emits its outcome, while any exception it throws propagates to the collector.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class ChallengesSearchResultInStringUseCaseImpl(private val repository: DiscoverRepository) : ChallengesSearchResultInStringUseCase {
    override suspend fun execute(request: DiscoverRequest) = flow {
        emit(repository.getChallengesSearchInString(request))
    }
}
