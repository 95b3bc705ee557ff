package app.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.productById.VideoByProductIdRequest
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow

/**
 * 
 */
interface ProductVideoByIdUseCase : SuspendUseCase<VideoByProductIdRequest, Flow<Result2<HomeFeed>>>
