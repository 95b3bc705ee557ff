package usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagInfo
import kotlinx.coroutines.flow.Flow

/**
 * Hashtag search for the discover screen; app.usecase.discover.HashtagSearchUseCaseImpl implements it.
 */
interface HashtagSearchUseCase : SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverHashtagInfo>>>
