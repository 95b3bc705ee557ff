/*
 * Fetches challenge details from ChallengeDetailRepo inside a cold flow that emits one Result2 per
 * collection.
 */
package app.usecase.challenge

import app.remote.api.ChallengeDetailRepo
import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.challengeDetail.ChallengeDetailList
import com.miriria.domain.entities.challengeDetail.ChallengeDetailParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A challenge's details and a page of its videos (ChallengeViewModel.getChallengeDetails). */
class GetChallengeDetailUseCase(private val repository: ChallengeDetailRepo) :
    SuspendUseCase<ChallengeDetailParams, Flow<Result2<ChallengeDetailList>>> {
    /**
     * The return type is inferred from the flow builder and has to match the declared
     * Flow<Result2<ChallengeDetailList>>. The fields hashtagId, limit and offset go to
     * getChallengeDetail positionally.
     */
    override suspend fun execute(input: ChallengeDetailParams) = flow {
        emit(repository.getChallengeDetail(input.hashtagId, input.limit, input.offset))
    }
}
