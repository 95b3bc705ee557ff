/*
 * Fetches a HomeFeed for a VideoByProductIdRequest through
 * HomeFeedRepository.getVideosByProductId, passing the request on unchanged. The flow catches
 * nothing, so a repository error thrown during collection reaches the collector.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.productById.VideoByProductIdRequest
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductVideoByIdUseCaseImpl(
    private val repository: HomeFeedRepository
) : ProductVideoByIdUseCase {
    override suspend fun execute(input: VideoByProductIdRequest): Flow<Result2<HomeFeed>> {
        return flow { emit(repository.getVideosByProductId(input)) }
    }
}
