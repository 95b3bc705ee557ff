/*
 * Passes SubFeedParams straight to HomeFeedRepository.getSubFeedVideo. Calling execute only builds
 * the flow; each collection repeats the request and emits its one Result2.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.subFeed.SubFeedParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SubFeedUseCaseImpl(
    private val repository: HomeFeedRepository
) : SubFeedUseCase {
    override suspend fun execute(input: SubFeedParams): Flow<Result2<HomeFeed>> {
        return flow { emit(repository.getSubFeedVideo(input)) }
    }
}
