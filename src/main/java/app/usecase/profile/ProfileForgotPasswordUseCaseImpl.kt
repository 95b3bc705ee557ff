/*
 * Sends a forgot-password request through ProfileApi, wrapped in a flow.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import kotlinx.coroutines.flow.flow

class ProfileForgotPasswordUseCaseImpl constructor(private val api: ProfileApi) : ProfileForgotPasswordUseCase {

    /**
     * The call runs on each collection and emits its single result.
     */
    override suspend fun execute(input: String) = flow {
        emit(api.forgotPassword(input))
    }

}
