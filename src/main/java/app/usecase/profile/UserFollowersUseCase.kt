/*
 * Types the followers-list fetch: ProfileParams go in, and a Flow of Result2<UserFollowers> comes
 * out.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.UserFollowers
import kotlinx.coroutines.flow.Flow

interface UserFollowersUseCase : SuspendUseCase<ProfileParams, Flow<Result2<UserFollowers>>>
