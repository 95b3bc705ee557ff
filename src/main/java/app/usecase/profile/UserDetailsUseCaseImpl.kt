/*
 * Looks up user details with the given string through the profile API, and emits the result once
 * the flow is collected.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import kotlinx.coroutines.flow.flow

class UserDetailsUseCaseImpl(private val api: ProfileApi) : UserDetailsUseCase {
    override suspend fun execute(params: String) = flow {
        emit(api.getUserDetails(params))
    }

}
