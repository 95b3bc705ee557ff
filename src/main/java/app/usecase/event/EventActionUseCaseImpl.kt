/*
 * Sends a VideoEventByUserReq unchanged to HomeFeedRepository.videoEventByUser in a cold flow.
 * Collecting the flow twice sends the event twice, and each collection emits one Result2.
 */
package app.usecase.event

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.feed.event.VideoUserEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EventActionUseCaseImpl(
    private val repository: HomeFeedRepository
) : EventActionUseCase {
    override suspend fun execute(input: VideoEventByUserReq): Flow<Result2<VideoUserEvent>> = flow {
        emit(repository.videoEventByUser(input))
    }
}
