/*
 * Same shape as the video feed use case, but calls getFollowingFeed with limit and offset inside a
 * cold flow.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FollowingFeedUseCaseImpl(private val repository: HomeFeedRepository) : FollowingFeedUseCase {
    override suspend fun execute(parameters: FeedParams): Flow<Result2<HomeFeed>> {
        return flow {
            // The call runs on each collection and its single result is emitted; exceptions are
            // not caught here.
            emit(
                repository.getFollowingFeed(
                    limit = parameters.limit,
                    offset = parameters.offset
                )
            )
        }
    }
}
