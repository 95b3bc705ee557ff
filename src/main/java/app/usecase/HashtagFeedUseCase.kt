/*
 * Use case contract taking HashtagParams and returning a Flow of Result2<HomeFeed>.
 */
package app.usecase

import app.sdk.SuspendUseCase
import app.result.Result2
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import kotlinx.coroutines.flow.Flow

interface HashtagFeedUseCase : SuspendUseCase<HashtagParams, Flow<Result2<HomeFeed>>>
