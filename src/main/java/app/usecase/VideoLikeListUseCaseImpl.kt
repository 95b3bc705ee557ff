/*
 * Gets a VideoLikeList from HomeFeedRepository.getVideoLikeByUser for the given VideosLikeRequest,
 * passed on as is. Nothing is requested until the returned flow is collected, and the flow then
 * emits once.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.like.VideoLikeList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoLikeListUseCaseImpl(
    private val repository: HomeFeedRepository
) : VideoLikeListUseCase {
    override suspend fun execute(input: VideosLikeRequest): Flow<Result2<VideoLikeList>> {
        return flow { emit(repository.getVideoLikeByUser(input)) }
    }
}
