/*
 * Runs the SDK's key check, sign-up, sign-in and password reset straight from Koin against the
 * backend that BackendKoinRule sets up, with no screen involved. Flow-based use cases and
 * repositories are collected with runBlocking and first(). Sign-in goes through the callback-based
 * UserAuthenticationInteractor, wrapped by signIn.
 */
package sdkjobs

import app.config.UserSettings
import app.forgotpassword.ForgotPasswordRequest
import app.remote.api.AuthApi
import app.result.Result2
import app.usecase.signup.SignUpUseCase
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import com.miriria.domain.entities.signup.SignUpRequest
import com.miriria.domain.entities.userValidation.UserValidationRequest
import config.ActivityState
import error.ApiException
import feed.BackendKoinRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import session.ValidationRepository
import signin.UserAuthenticationInteractor

/** The SDK's sign-in and key-check jobs against the backend replacement (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class SdkJobsOnBackendTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Reads the callback's result straight after authenticateUser returns. This relies on the
     * callback having run by then; if not, outcome!! throws.
     */
    private fun signIn(email: String, password: String): Triple<Throwable?, SignInResponse?, String?> {
        // Behind the key check: the test's own call grants it.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        var outcome: Triple<Throwable?, SignInResponse?, String?>? = null
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, r, m ->
            outcome = Triple(e, r, m)
        }
        return outcome!!
    }

    @Test
    fun sdkKeyCheckIsRefused() {
        // The backend's GET v1/sdk/initialize always answers 403 "Invalid SDK key", so the
        // repository's first emission is a Failure.
        val result = runBlocking {
            get<ValidationRepository>(ValidationRepository::class.java)
                .execute(UserValidationRequest("sig", "5001.0.5-aha", "android", "1", "dev-1", "key-1")).first()
        }

        assertTrue(result is Result2.Failure)
    }

    @Test
    fun signInWithAKnownAccountThenAWrongPassword() {
        val (error, response, _) = signIn("asha@example.test", "secret1")
        assertNull(error)
        assertEquals("asha", response!!.data.userName)
        assertEquals("asha@example.test", get<UserSettings>(UserSettings::class.java).getUser()!!.email)

        // Ben exists but "nope" is not his password. The backend answers 403 "Incorrect password",
        // which reaches the callback as an ApiException with no response.
        val (wrong, noResponse, _) = signIn("ben@example.test", "nope")
        assertNull(noResponse)
        assertEquals("Incorrect password", (wrong as ApiException).errorMessage)
    }

    @Test
    fun signUpThenForgotPassword() {
        val signUp = runBlocking {
            get<SignUpUseCase>(SignUpUseCase::class.java)
                .execute(SignUpRequest("pw1", "dee@example.test", "Dee", "dev-1", "android", "free", true, "dee")).first()
        }
        assertTrue(signUp.toString(), signUp is Result2.Success)

        // Sign-in succeeds because the sign-up above stored dee's password in the backend.
        val (error, response, _) = signIn("dee@example.test", "pw1")
        assertNull(error)
        assertEquals("dee", response!!.data.userName)

        // The backend's forgot-password looks the email up and answers NOT_FOUND for an unknown
        // one. This succeeds only because dee now exists.
        val reset = runBlocking { get<AuthApi>(AuthApi::class.java).forgotPassword(ForgotPasswordRequest("dee@example.test")) }
        assertTrue(reset.toString(), reset is Result2.Success)
    }
}
