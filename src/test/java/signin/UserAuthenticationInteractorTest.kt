/*
 * Tests UserAuthenticationInteractor's sign-in against a MockWebServer. A success stores the user,
 * token and flags in UserSettings and SessionPreferences. A 403 comes back as an ApiException
 * carrying the server's message and code, and leaves the user signed out. While the SDK is not
 * validated, no request is sent at all. signIn reads the callback's outcome immediately after the
 * call, so the callback must have run by then.
 */
package signin

import app.config.UserSettings
import app.prefs2.SessionPreferences
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import config.ActivityState
import error.ApiException
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserAuthenticationInteractorTest {
    @get:Rule
    val sdk = SdkKoinRule()

    /**
     * "token" is tok-1 and "accessToken" is acc-1. The later check that settings.accessToken
     * equals tok-1 shows the stored token is taken from "token".
     */
    private val signInBody = """{"statusCode":200,"statusMessage":"Data found","status":"success",
        "data":{"userId":"u1","fullName":"Ann Lee","userName":"ann","email":"ann@example.com",
        "token":"tok-1","accessToken":"acc-1","blockedUser":["u7"],"blockedByUser":[],"creator":true,
        "verified":true}}"""

    /**
     * Sign-in is refused until this flag is set; the last test leaves it unset to see that
     * refusal.
     */
    private fun validate() {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
    }

    private fun signIn(email: String, password: String): Triple<Throwable?, SignInResponse?, String?> {
        var outcome: Triple<Throwable?, SignInResponse?, String?>? = null
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, r, m ->
            outcome = Triple(e, r, m)
        }
        return outcome!!
    }

    @Test
    fun signInStoresTheSessionAndUser() {
        validate()
        sdk.server.enqueue(MockResponse().setBody(signInBody))

        val (error, response, _) = signIn("ann@example.com", "secret")

        assertNull(error)
        assertEquals("ann", response!!.data.userName)
        val request = sdk.server.takeRequest()
        assertEquals("/v1/user/signin", request.path)
        assertTrue(request.body.readUtf8().contains("\"password\":\"secret\""))
        val settings = get<UserSettings>(UserSettings::class.java)
        assertEquals("ann@example.com", settings.getUser()!!.email)
        assertTrue(settings.isLoggedIn)
        assertEquals("tok-1", settings.accessToken)
        assertTrue(settings.isNotificationEnabled)
        assertTrue(get<SessionPreferences>(SessionPreferences::class.java).isTrackingEnabled)
    }

    @Test
    fun wrongPasswordReportsTheBackendMessage() {
        validate()
        sdk.server.enqueue(MockResponse().setResponseCode(403)
            .setBody("""{"statusCode":403,"statusMessage":"Incorrect password","status":"failure"}"""))

        val (error, response, _) = signIn("ann@example.com", "wrong")

        assertNull(response)
        assertEquals("Incorrect password", (error as ApiException).errorMessage)
        assertEquals("403", error.errorCode)
        // A failed sign-in must leave isLoggedIn false rather than keep any earlier state.
        assertEquals(false, get<UserSettings>(UserSettings::class.java).isLoggedIn)
    }

    @Test
    fun signInIsRefusedWhileTheSdkKeyIsNotValidated() {
        val (error, response, _) = signIn("ann@example.com", "secret")

        assertNull(response)
        assertTrue(error!!.message!!.contains("SDK is not validated"))
        // No request reached the server, so the refusal happens before any network call.
        assertEquals(0, sdk.server.requestCount)
    }
}
