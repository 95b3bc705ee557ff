/*
 * Pages through the video feed: limit and offset from FeedParams go to getFeedVideo inside a cold
 * flow that emits one result per collection.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case implementation for getting feed videos
 */
class FeedVideoUseCaseImpl(
    private val repository: HomeFeedRepository
) : FeedVideoUseCase {

    override suspend fun execute(parameters: FeedParams): Flow<Result2<HomeFeed>> {
        return flow {
            // No other FeedParams fields are passed; anything thrown by the call propagates to the
            // collector.
            emit(
                repository.getFeedVideo(
                    limit = parameters.limit,
                    offset = parameters.offset
                )
            )
        }
    }
}
