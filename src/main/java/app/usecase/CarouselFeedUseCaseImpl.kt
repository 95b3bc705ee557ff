/*
 * Turns a CarouselFeedRequest into one getCarouselFeed call inside a cold flow, emitting that
 * single result on each collection.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.CarouselFeedRequest
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CarouselFeedUseCaseImpl(
    private val repository: HomeFeedRepository
) : CarouselFeedUseCase {

    override suspend fun execute(request: CarouselFeedRequest): Flow<Result2<HomeFeed>> = flow {
        // Arguments go by name, with request.type becoming itemType and request.id becoming
        // itemId; the fields are read at collection time, not when execute returns.
        emit(
            repository.getCarouselFeed(
                limit = request.limit,
                offset = request.offset,
                itemType = request.type,
                itemId = request.id
            )
        )
    }
}
