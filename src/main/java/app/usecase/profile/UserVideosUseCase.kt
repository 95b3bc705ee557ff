/*
 * Types the typed video-list fetch: ProfileParams go in, and a Flow of Result2<UserVideos> comes
 * out.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.UserVideos
import kotlinx.coroutines.flow.Flow

interface UserVideosUseCase : SuspendUseCase<ProfileParams, Flow<Result2<UserVideos>>>
