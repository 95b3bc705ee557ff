/*
 * Fetches the privacy policy from ProfileApi as a one-value flow.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import kotlinx.coroutines.flow.flow

class PrivacyPolicyUseCaseImpl constructor(private val api: ProfileApi) : PrivacyPolicyUseCase {

    /**
     * The input is passed unchanged to the API, which is called only when the flow is collected.
     */
    override suspend fun execute(input: String) = flow {
        emit(api.getPrivacyPolicy(input))
    }

}
