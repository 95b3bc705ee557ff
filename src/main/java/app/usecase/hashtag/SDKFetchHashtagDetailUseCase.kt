/*
 * Fetches hashtag details from HashtagDetailRepo, sending only the hashtag name from
 * HashtagParams.
 */
package app.usecase.hashtag

import app.remote.api.HashtagDetailRepo
import app.result.Result2
import com.miriria.domain.entities.hashtagDetail.HashtagDetailInfo
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A hashtag's details by its name (HashtagDetailViewModel.getHashtagDetail). */
class SDKFetchHashtagDetailUseCase(private val repository: HashtagDetailRepo) {
    /**
     * Because invoke is an operator, callers write useCase(params). It does not suspend; it only
     * builds the cold flow, which calls the repository once per collection.
     */
    operator fun invoke(params: HashtagParams): Flow<Result2<HashtagDetailInfo>> = flow {
        emit(repository.getHashtagDetail(params.hashtagName))
    }
}
