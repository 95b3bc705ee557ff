package app.result5

import com.miriria.domain.entities.signin.SignInResponse

/**
 * Sealed class representing the possible outcomes of a user's Sign In process.
 *
 * SUBCLASSES:
 * - Success : Represents a successful Sign In process, containing signInInfo.
 * - Failure : Represents a failed Sign In process, containing the throwable.
 * - Loading: Represents a loading state indicates that the SignIn process is in progress.
 * - Idle: Represents an idle state before the SignIn process is initiated.
 */
sealed class SignInResult {
    data class Success(
        val signInInfo: SignInResponse
    ) : SignInResult()

    data class Failure(val throwable: Throwable) : SignInResult()

    /**
     * Loading and Idle carry no data and are singletons, so a when branch can match them with is
     * or by direct comparison.
     */
    object Loading : SignInResult()
    object Idle : SignInResult()
}
