/*
 * Loads a NotificationDetail by unpacking VideoDetailParams into
 * HomeFeedRepository.getVideoDetails as asset id, limit and offset, in that positional order. The
 * cold flow emits that single result.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.report.VideoDetailParams
import com.miriria.domain.entities.notification.NotificationDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoDetailUseCaseImpl(
    private val repository: HomeFeedRepository
) : VideoDetailUseCase {
    override suspend fun execute(input: VideoDetailParams): Flow<Result2<NotificationDetail>> {
        return flow { emit(repository.getVideoDetails(input.assetId, input.limit, input.offset)) }
    }
}
