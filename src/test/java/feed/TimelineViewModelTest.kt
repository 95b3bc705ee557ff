/*
 * Tests TimelineViewModel's like lookup on its own. The model gets the VideoLikeListUseCase from
 * Koin in its eighth constructor slot and a throwing proxy in every other slot, so touching any
 * other dependency fails the test. After a real sign-in, the StateFlow returned by
 * getVideoLikeByUser is polled until it leaves Loading, and the Success value's ids are compared.
 */
package feed

import app.config.UserSettings
import app.feed.result.LikeListResult
import app.feed2.feedModule
import app.feed5.TimelineViewModel
import app.prefs2.SessionPreferences
import app.store.modules.storeModule
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import signin.UserAuthenticationInteractor
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TimelineViewModelTest {
    @get:Rule
    val backend = BackendKoinRule()

    // A source this test does not reach: any call fails the test.
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("not used here: ${m.name}")
    } as T

    private fun signIn(email: String, password: String) {
        // The SDK key check is passed by the test's own call.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        // The callback's first argument is the error. It is kept and then asserted null, so a
        // failed sign-in stops the test here.
        var error: Throwable? = null
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertNull(error)
        // The session id is the token that sign-in stored, read right after authenticateUser
        // returns.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    /**
     * Returns the flow's value once it differs from busy, or whatever the flow holds after 10 s.
     * The comparison uses equals.
     */
    private fun <T> settle(flow: MutableStateFlow<T>, busy: T): T {
        val end = System.currentTimeMillis() + 10_000
        while (flow.value == busy && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return flow.value
    }

    @Test
    fun likeListHoldsOnlyTheSignedInUsersLikedVideos() {
        loadKoinModules(listOf(storeModule, feedModule))
        signIn("ben@example.test", "secret2")
        val viewModel = TimelineViewModel(
            unused(), unused(), unused(), unused(), unused(), unused(), unused(),
            get(app.usecase.VideoLikeListUseCase::class.java),
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        )

        // Ben (seeded) likes v1 and v5, not v2.
        val state = settle(viewModel.getVideoLikeByUser(VideosLikeRequest(listOf("v1", "v2", "v5"))), LikeListResult.Loading)

        // The cast fails the test if the state is anything but Success. Of the three requested
        // ids, v2 must be absent.
        assertEquals(listOf("v1", "v5"), (state as LikeListResult.Success).likeList.videosId)
    }
}
