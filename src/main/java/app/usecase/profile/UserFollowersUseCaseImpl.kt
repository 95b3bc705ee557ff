/*
 * Loads a user's followers from ProfileApi as a one-value flow.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.ProfileParams
import kotlinx.coroutines.flow.flow

class UserFollowersUseCaseImpl constructor(private val api: ProfileApi) : UserFollowersUseCase {

    /**
     * ProfileParams is unpacked into userId, limit and offset, in that argument order, only when
     * the flow is collected.
     */
    override suspend fun execute(input: ProfileParams) = flow {
        emit(api.getUserFollowersList(input.userId, input.limit, input.offset))
    }

}
