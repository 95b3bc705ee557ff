/*
 * Loads the users that a given user follows from ProfileApi as a one-value flow.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.ProfileParams
import kotlinx.coroutines.flow.flow

class UserFollowingsUseCaseImpl constructor(private val api: ProfileApi) : UserFollowingsUseCase {

    /**
     * userId, limit and offset come from ProfileParams in that order, and the call repeats on each
     * collection.
     */
    override suspend fun execute(input: ProfileParams) = flow {
        emit(api.getUserFollowingList(input.userId, input.limit, input.offset))
    }

}
