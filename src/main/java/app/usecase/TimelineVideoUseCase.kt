/*
 * Use case contract taking ProfileParams and returning a Flow of Result2<HomeFeed>.
 */
package app.usecase

import app.sdk.SuspendUseCase
import app.result.Result2
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.profile.ProfileParams
import kotlinx.coroutines.flow.Flow

interface TimelineVideoUseCase : SuspendUseCase<ProfileParams, Flow<Result2<HomeFeed>>>
