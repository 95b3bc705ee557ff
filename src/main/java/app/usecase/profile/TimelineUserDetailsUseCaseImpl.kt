/*
 * Fetches timeline user details from the profile API inside a cold flow, and emits the single
 * response when the flow is collected.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import kotlinx.coroutines.flow.flow

class TimelineUserDetailsUseCaseImpl(private val api: ProfileApi) : TimelineUserDetailsRepository {
    override suspend fun execute(userId: String) = flow {
        emit(api.timelineUserDetails())
    }
}
