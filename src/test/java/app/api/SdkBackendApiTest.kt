/*
 * Each test starts BackendServer on a fresh base URL and stops it afterwards. Retrofit clients are
 * built per call, so a signed-in token travels only with clients made by retrofit(token).
 * ApiAdapterFactory wraps every answer in an ApiResult, so an HTTP refusal appears as a Failure
 * carrying its code rather than as an exception. The tests cover sign-in with a wrong and a right
 * password, the profile the token opens, coupon redemption with and without enough points, the
 * point history after spending, and an SDK key the server refuses.
 */
package app.api

import app.network.ApiResult
import app.network.adapter.ApiAdapterFactory
import backend.BackendServer
import com.miriria.data.network.dto.login.signin.SignInRequestDto
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's REST interfaces against the loopback stand-in for its server, built as the app's network
 * module builds them (ApiAdapterFactory + Gson, base URL = the server's).
 */
@RunWith(RobolectricTestRunner::class)
class SdkBackendApiTest {
    private lateinit var baseUrl: String

    @Before
    fun startServer() {
        baseUrl = BackendServer.start()
    }

    @After
    fun stopServer() = BackendServer.stop()

    /**
     * A null token builds a client with no interceptor. Otherwise every request gets an
     * Authorization Bearer header with that token.
     */
    private fun retrofit(token: String? = null): Retrofit {
        val client = OkHttpClient.Builder().apply {
            if (token != null) addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }
        }.build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addCallAdapterFactory(ApiAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private suspend fun signIn(email: String, password: String) =
        retrofit().create(AuthService::class.java).signIn(SignInRequestDto(password = password, email = email))

    @Test
    fun signInChecksThePasswordAndItsTokenOpensTheProfile() = runBlocking {
        val refused = signIn("asha@example.test", "wrong")
        assertEquals(403, (refused as ApiResult.Failure).code)

        val signedIn = signIn("asha@example.test", "secret1") as ApiResult.Success
        val token = signedIn.data.data?.token.orEmpty()
        assertTrue(token.isNotEmpty())

        val profile = retrofit(token).create(UserService::class.java).getUserDetails("") as ApiResult.Success
        assertEquals("asha", profile.data.userProfile?.userName)
    }

    @Test
    fun redeemingACouponIsRefusedWithTooFewPointsAndOtherwiseSpendsThem() = runBlocking {
        // A fresh sign-in gives this test its own token, independent of the other tests.
        val token = (signIn("asha@example.test", "secret1") as ApiResult.Success).data.data?.token.orEmpty()
        val rewards = retrofit(token).create(RewardsApi::class.java)

        val refused = rewards.getCouponCode("c2")
        assertEquals(422, (refused as ApiResult.Failure).code)

        // Redeeming c1 is expected to succeed and then appear as the first point-history entry,
        // worth 50 points.
        val redeemed = rewards.getCouponCode("c1") as ApiResult.Success
        assertTrue(redeemed.data.data?.couponCode.orEmpty().isNotEmpty())
        val history = rewards.getPointHistory(20, 1) as ApiResult.Success
        // Points spent are sent as the amount; the history screen shows the minus.
        assertEquals(50, history.data.data?.first()?.points)
    }

    @Test
    fun sdkKeyCheckRefuses() = runBlocking {
        // No token is attached here, and the server is expected to refuse the key with 403.
        val result = retrofit().create(SdkService::class.java)
            .initializeSdk("token", "1.0", "android", System.currentTimeMillis().toString(), "device", "any-key")
        assertEquals(403, (result as ApiResult.Failure).code)
    }
}
