/*
 * Turns a MetaInfoRequest into a HomeFeed by calling HomeFeedRepository.getMetaInfo inside a cold
 * flow. The flow calls the repository again on every collection and emits once each time.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductVideoUseCaseImpl(
    private val repository: HomeFeedRepository
) : ProductVideoUseCase {
    override suspend fun execute(input: MetaInfoRequest): Flow<Result2<HomeFeed>> {
        return flow { emit(repository.getMetaInfo(input)) }
    }
}
