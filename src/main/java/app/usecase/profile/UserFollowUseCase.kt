/*
 * Contract that takes a UserFollowReqDto and yields a flow of the wrapped UserFollow result.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.UserFollow
import com.miriria.domain.entities.profile.UserFollowReqDto
import kotlinx.coroutines.flow.Flow

interface UserFollowUseCase :
    SuspendUseCase<UserFollowReqDto, Flow<Result2<UserFollow>>>
