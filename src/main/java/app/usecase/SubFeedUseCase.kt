package app.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.subFeed.SubFeedParams
import kotlinx.coroutines.flow.Flow

/** A sub feed (the videos a carousel item leads to), as HomeFeedRepository.getSubFeedVideo answers it. */
interface SubFeedUseCase : SuspendUseCase<SubFeedParams, Flow<Result2<HomeFeed>>>
