/*
 * Checks the SDK's HTTP layer against a MockWebServer started by SdkKoinRule. Each test queues
 * canned answers, calls a Koin-resolved use case, repository or API, then checks both the Result2
 * and the recorded requests. With queued responses MockWebServer answers in order, so the enqueue
 * order is the order of requests the test expects. The cases are sign-up and its 409 refusal, the
 * reset request, the headers each call carries, and the handling of 401. That handling is one
 * refresh with the stored device id, then one retry. The last cases check what reaches the caller
 * when the refresh or retry fails or a body is not JSON.
 */
package signin

import app.forgotpassword.ForgotPasswordRequest
import app.prefs2.SessionPreferences
import app.remote.api.AuthApi
import app.remote.api.CommonRepository
import app.result.Result2
import app.usecase.signup.SignUpUseCase
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.signup.SignUpRequest
import error.ApiException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthFlowsTest {
    @get:Rule
    val sdk = SdkKoinRule()

    /**
     * The smallest success body used here: statusCode, statusMessage and status, with no data.
     */
    private val ok = """{"statusCode":200,"statusMessage":"Data found","status":"success"}"""

    @Test
    fun signUpPostsTheNewAccount() {
        sdk.server.enqueue(MockResponse().setBody(ok))

        val result = runBlocking {
            get<SignUpUseCase>(SignUpUseCase::class.java).execute(
                SignUpRequest("pw", "bo@example.com", "Bo", "dev-1", "android", "free", true, "bo")
            ).first()
        }

        assertEquals(200, (result as Result2.Success).value.statusCode)
        val request = sdk.server.takeRequest()
        assertEquals("/v1/user/signup", request.path)
        val body = request.body.readUtf8()
        // The request body is checked as text, so the JSON field names and the boolean's form are
        // part of the contract.
        assertTrue(body, body.contains("\"userName\":\"bo\"") && body.contains("\"termConditionAccepted\":true"))
    }

    @Test
    fun signUpWithATakenEmailFails() {
        // The server's statusMessage must reach the caller as ApiException.errorMessage, not a
        // generic HTTP message.
        sdk.server.enqueue(MockResponse().setResponseCode(409)
            .setBody("""{"statusCode":409,"statusMessage":"An account with this email already exists","status":"failure"}"""))

        val result = runBlocking {
            get<SignUpUseCase>(SignUpUseCase::class.java).execute(
                SignUpRequest("pw", "ann@example.com", "Ann", "dev-1", "android", "free", true, "ann")
            ).first()
        }

        assertEquals("An account with this email already exists",
            ((result as Result2.Failure).exception as ApiException).errorMessage)
    }

    @Test
    fun forgotPasswordAsksForTheResetMail() {
        sdk.server.enqueue(MockResponse().setBody(ok))

        val result = runBlocking { get<AuthApi>(AuthApi::class.java).forgotPassword(ForgotPasswordRequest("ann@example.com")) }

        assertTrue(result is Result2.Success)
        // The email travels as a query parameter, with its "@" percent-encoded as %40.
        assertEquals("/v1/user/email/forgot-password?email=ann%40example.com", sdk.server.takeRequest().path)
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallRetried() {
        val session = get<SessionPreferences>(SessionPreferences::class.java)
        // deviceId holds the token that the refresh call sends.
        session.deviceId = "guest-refresh-1"
        // Three answers in order: 401 for the first call, the refresh result, then success for the
        // retried call.
        sdk.server.enqueue(MockResponse().setResponseCode(401)
            .setBody("""{"statusCode":401,"statusMessage":"Token expired","status":"failure"}"""))
        sdk.server.enqueue(MockResponse().setBody(
            """{"statusCode":200,"statusMessage":"ok","status":"success","data":{"guestToken":"guest-2","accessToken":"guest-refresh-2"}}"""))
        sdk.server.enqueue(MockResponse().setBody(ok))

        val result = runBlocking {
            get<CommonRepository>(CommonRepository::class.java).analyticsEvent(AnalyticsEventsRequest("app_launch"))
        }

        assertTrue(result.toString(), result is Result2.Success)
        assertEquals("/v1/activity-timeline/analytics/events", sdk.server.takeRequest().path)
        val refresh = sdk.server.takeRequest()
        assertEquals("/v1/user/refreshToken", refresh.path)
        // The refresh body carries the stored deviceId under "token".
        assertEquals("""{"token":"guest-refresh-1"}""", refresh.body.readUtf8())
        assertEquals("/v1/activity-timeline/analytics/events", sdk.server.takeRequest().path)
        // After the refresh, deviceId holds the answer's accessToken ("guest-refresh-2"), not its
        // guestToken.
        assertEquals("guest-refresh-2", session.deviceId)
    }

    @Test
    fun aCallCarriesTheDeviceIdAndTheSessionsRegion() {
        val session = get<SessionPreferences>(SessionPreferences::class.java)
        // The region header is copied from SessionPreferences.region; for device-id only a
        // non-empty value is required.
        session.region = "IN"
        session.userRefreshToken = "user-refresh-1"
        sdk.server.enqueue(MockResponse().setBody(ok))

        runBlocking { get<CommonRepository>(CommonRepository::class.java).analyticsEvent(AnalyticsEventsRequest("app_launch")) }

        val request = sdk.server.takeRequest()
        assertTrue(request.getHeader("device-id").orEmpty().isNotEmpty())
        assertEquals("IN", request.getHeader("region"))
    }

    @Test
    fun aCallStillUnauthorizedAfterAFailedRefreshGetsItsAnswer() {
        get<SessionPreferences>(SessionPreferences::class.java).deviceId = "guest-refresh-1"
        // A dispatcher replaces the queue. Every refresh gets 500 and every other request gets
        // 401, however many requests come.
        sdk.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/v1/user/refreshToken") MockResponse().setResponseCode(500).setBody(
                    """{"statusCode":500,"statusMessage":"Server error","status":"failure"}""")
                else MockResponse().setResponseCode(401).setBody(
                    """{"statusCode":401,"statusMessage":"Token expired","status":"failure"}""")
        }

        // Two rounds check that a failed refresh leaves the next call to behave the same way: 2
        // calls × 3 requests = 6.
        repeat(2) {
            val result = runBlocking {
                get<CommonRepository>(CommonRepository::class.java).analyticsEvent(AnalyticsEventsRequest("app_launch"))
            }
            // The answer's own message reaches the caller.
            assertEquals("Token expired", ((result as Result2.Failure).exception as ApiException).errorMessage)
        }
        // Per call: the call, one refresh and the retried call.
        assertEquals(6, sdk.server.requestCount)
    }

    @Test
    fun anUnauthorizedAnswerWithoutAJsonBodyIsDelivered() {
        // An empty body and an HTML page both still give a Failure whose errorCode is the HTTP
        // status "401"; the body is the assertion's message so a failure shows which case broke.
        for (body in listOf("", "<html>Unauthorized</html>")) {
            sdk.server.enqueue(MockResponse().setResponseCode(401).setBody(body))
            val result = runBlocking {
                get<CommonRepository>(CommonRepository::class.java).analyticsEvent(AnalyticsEventsRequest("app_launch"))
            }
            assertEquals(body, "401", ((result as Result2.Failure).exception as ApiException).errorCode)
        }
        // The same when the refresh is refused with a page that is not JSON.
        sdk.server.enqueue(MockResponse().setResponseCode(401)
            .setBody("""{"statusCode":401,"statusMessage":"Token expired","status":"failure"}"""))
        sdk.server.enqueue(MockResponse().setResponseCode(404).setBody("<html>Not Found</html>"))
        val result = runBlocking {
            get<CommonRepository>(CommonRepository::class.java).analyticsEvent(AnalyticsEventsRequest("app_launch"))
        }
        assertEquals("Token expired", ((result as Result2.Failure).exception as ApiException).errorMessage)
    }
}
