/*
 * Fetches a user's video list from ProfileApi as UserVideos, wrapped in a one-value flow.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.ProfileParams
import kotlinx.coroutines.flow.flow

class UserVideosUseCaseImpl constructor(private val api: ProfileApi) : UserVideosUseCase {

    /**
     * The arguments are userId, limit and offset from ProfileParams, and nothing runs until the
     * flow is collected.
     */
    override suspend fun execute(input: ProfileParams) = flow {
        emit(api.getUserVideoList(input.userId, input.limit, input.offset))
    }
}
