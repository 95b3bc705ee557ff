/*
 * Forwards a ProductEventRequest unchanged to HomeFeedRepository.productEvent and wraps the
 * outcome in a cold flow. Calling execute sends nothing; the request goes out when the flow is
 * collected, which then emits once.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.event.VideoUserEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductEventUseCaseImpl(
    private val repository: HomeFeedRepository
) : ProductEventUseCase {
    override suspend fun execute(input: ProductEventRequest): Flow<Result2<VideoUserEvent>> {
        return flow { emit(repository.productEvent(input)) }
    }
}
