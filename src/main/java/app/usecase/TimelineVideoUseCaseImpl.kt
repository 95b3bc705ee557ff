/*
 * Fetches a page of a user's videos by mapping ProfileParams onto getUserVideoList in a cold flow
 * that emits one result per collection.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.profile.ProfileParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TimelineVideoUseCaseImpl(
    private val repository: HomeFeedRepository
) : TimelineVideoUseCase {
    override suspend fun execute(parameters: ProfileParams): Flow<Result2<HomeFeed>> {
        return flow {
            // userId becomes id and type becomes pageType; the parameters are read when the flow
            // is collected, not when execute returns.
            emit(
                repository.getUserVideoList(
                    id = parameters.userId,
                    limit = parameters.limit,
                    offset = parameters.offset,
                    pageType = parameters.type
                )
            )
        }
    }
}
