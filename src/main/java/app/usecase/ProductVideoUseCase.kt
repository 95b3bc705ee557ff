package app.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow

/**
 * 
 */
interface ProductVideoUseCase : SuspendUseCase<MetaInfoRequest, Flow<Result2<HomeFeed>>>
