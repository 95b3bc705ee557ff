/*
 * Checks user-name availability through ProfileApi, wrapped in a flow.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import kotlinx.coroutines.flow.flow

class IsUserNameAvailableUseCaseImpl constructor(private val api: ProfileApi) : IsUserNameAvailableUseCase {

    /**
     * The flow is cold, so the API call runs again on each collection and emits one value.
     */
    override suspend fun execute(input: String) = flow {
        emit(api.isUserNameAvailable(input))
    }

}
