/*
 * Fetches a user's video list from ProfileApi as a String rather than a typed object, in a
 * one-value flow.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import com.miriria.domain.entities.profile.ProfileParams
import kotlinx.coroutines.flow.flow

class UserVideosInStringUseCaseImpl constructor(private val api: ProfileApi) : UserVideosInStringUseCase {

    /**
     * userId, limit and offset come from ProfileParams, and the API is called anew each time the
     * flow is collected.
     */
    override suspend fun execute(input: ProfileParams) = flow {
        emit(api.getUserVideoListInString(input.userId, input.limit, input.offset))
    }

}
