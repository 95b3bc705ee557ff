/*
 * Types the video-list fetch as raw text: ProfileParams go in, and a Flow of Result2<String> comes
 * out.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.ProfileParams
import kotlinx.coroutines.flow.Flow

interface UserVideosInStringUseCase : SuspendUseCase<ProfileParams, Flow<Result2<String>>>
