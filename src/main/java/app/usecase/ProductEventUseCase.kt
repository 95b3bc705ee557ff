package app.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.event.VideoUserEvent
import kotlinx.coroutines.flow.Flow

/**
 * 
 */
interface ProductEventUseCase : SuspendUseCase<ProductEventRequest, Flow<Result2<VideoUserEvent>>>
