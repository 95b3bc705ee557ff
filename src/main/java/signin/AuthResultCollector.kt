/*
 * Turns sign-in results from a flow into a three-argument callback: failures pass their exception
 * straight through, while successes are first stored and fed to the interactor's sign-in flow.
 */
package signin

import com.miriria.domain.entities.signin.SignInResponse
import kotlinx.coroutines.flow.FlowCollector
import app.result.Result2

internal class AuthResultCollector(
    private val userAuthenticationInteractor: UserAuthenticationInteractor,
    private val callback: (Throwable?, SignInResponse?, String?) -> Unit
) : FlowCollector<Result2<SignInResponse>> {

    override suspend fun emit(value: Result2<SignInResponse>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: Result2<SignInResponse>) {
        when (result) {
            is Result2.Failure -> callback(result.exception, null, null)
            is Result2.Success -> {
                val response = result.value
                userAuthenticationInteractor.handleSignInResponse(response)
                userAuthenticationInteractor.launchSignInFlow(response.data,verified = false)
                // Runs last, so the receiver sees already-stored session data; this collector
                // always passes null as the third argument.
                callback(null, response, null)
            }
        }
    }
}
