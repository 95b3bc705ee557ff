/*
 * Wraps HashtagDetailRepo.getHashtagVideos in a cold flow that emits one Result2 of HomeFeed per
 * collection.
 */
package app.usecase.hashtag

import app.remote.api.HashtagDetailRepo
import app.result.Result2
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A page of a hashtag's videos (HashtagDetailViewModel.getHashtagVideos). */
class SDKFetchHashtagVideosUseCase(private val repository: HashtagDetailRepo) {
    operator fun invoke(params: HashtagParams): Flow<Result2<HomeFeed>> = flow {
        // The arguments are positional: limit, then offset, then hashtagName. Reordering them here
        // changes which value the repository receives.
        emit(repository.getHashtagVideos(params.limit, params.offset, params.hashtagName))
    }
}
