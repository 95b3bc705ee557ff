/*
 * Use case contract mapping FeedParams to a Flow of Result2<HomeFeed>.
 */
package app.usecase

import app.sdk.SuspendUseCase
import app.result.Result2
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow

interface FeedVideoUseCase : SuspendUseCase<FeedParams, Flow<Result2<HomeFeed>>>
