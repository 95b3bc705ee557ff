package app.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import com.miriria.domain.entities.curation.WidgetDetailResponse
import kotlinx.coroutines.flow.Flow

/**
 * 
 */
interface FeedUseCase : SuspendUseCase<WidgetParams, Flow<Result2<WidgetDetailResponse>>>
