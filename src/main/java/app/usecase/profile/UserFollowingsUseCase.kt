/*
 * Types the followings-list fetch: ProfileParams go in, and a Flow of Result2<UserFollowings>
 * comes out.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.UserFollowings
import kotlinx.coroutines.flow.Flow

interface UserFollowingsUseCase : SuspendUseCase<ProfileParams, Flow<Result2<UserFollowings>>>
