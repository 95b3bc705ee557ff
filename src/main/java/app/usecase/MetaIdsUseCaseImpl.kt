/*
 * Passes the MetaIdsReqDto straight to getMetaIds inside a cold flow; each collection triggers one
 * call and emits its result, and failures reach the collector.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.MetaIds
import com.miriria.domain.entities.feed.MetaIdsReqDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MetaIdsUseCaseImpl(
    private val repository: HomeFeedRepository
) : MetaIdsUseCase {
    override suspend fun execute(parameters: MetaIdsReqDto): Flow<Result2<MetaIds>> {
        return flow {
            emit(repository.getMetaIds(parameters))
        }
    }
}
