/*
 * Passes a UserFollowReqDto to ProfileApi.userFollow inside a flow.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.UserFollowReqDto
import kotlinx.coroutines.flow.flow

class UserFollowUseCaseImpl constructor(private val api: ProfileApi) : UserFollowUseCase {

    /**
     * The request object goes through unchanged, and the call repeats on every collection of the
     * flow.
     */
    override suspend fun execute(input: UserFollowReqDto) = flow {
        emit(api.userFollow(input))
    }

}
