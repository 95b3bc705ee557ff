package app.usecase.event

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.feed.event.VideoUserEvent
import kotlinx.coroutines.flow.Flow

/**
 * Sends a user's event on a video (v1/activity-timeline/eventAction).
 */
interface EventActionUseCase : SuspendUseCase<VideoEventByUserReq, Flow<Result2<VideoUserEvent>>>
