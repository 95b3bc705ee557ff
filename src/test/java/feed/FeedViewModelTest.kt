/*
 * Exercises FeedViewModel, built in setUp through its own Koin definition, against the backend
 * behind the rule. Tests sign in when they need a user and call a view model method that returns a
 * state flow. settle() then waits for that flow to leave its idle or loading value before the
 * result is checked.
 */
package feed

import app.config.UserSettings
import app.feed2.feedModule
import app.feed5.FeedViewModel
import app.prefs2.SessionPreferences
import app.store.modules.storeModule
import app.usecase.TopProfileUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.result3.UserFollowResult
import app.result3.VideoUserEventResult
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import signin.UserAuthenticationInteractor
import state.FeedState
import state.HomeFeedState
import java.lang.reflect.Proxy

/** The home feed's view model against the backend replacement: the two tabs, the product event, the offline feed. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {
    @get:Rule
    val backend = BackendKoinRule()

    private lateinit var viewModel: FeedViewModel

    // A source this test does not reach: any call fails the test.
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("not used here: ${m.name}")
    } as T

    /**
     * Resolves a definition from the global Koin context by its class alone, with no qualifier.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    @Before
    fun setUp() {
        // FeedViewModel declared as the first commit's appModule declares it, each source by its type
        // (TopProfileUseCase has no source in the SDK and FeedViewModel never calls it).
        val topProfiles: TopProfileUseCase = unused()
        // The definition is loaded next to storeModule and feedModule. Each of the 28 get() calls
        // below resolves its argument by that constructor parameter's type.
        loadKoinModules(listOf(storeModule, feedModule, module {
            viewModel {
                FeedViewModel(
                    topProfiles, get(), get(), get(), get(), get(), get(), get(), get(), get(),
                    get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                    get(), get(), get(), get(), get(), get(), get(), get(), get(),
                )
            }
        }))
        // Resolved after the load, so the definition above is the one used.
        viewModel = koin()
    }

    private fun signIn(email: String, password: String) {
        // The SDK key check is passed by the test's own call.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        var error: Throwable? = null
        // The callback keeps any sign-in error, and assertNull fails the test if one was reported;
        // the access token is then copied into SessionPreferences.
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertNull(error)
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    /**
     * Polls while the flow's value equals one of the busy values, idling the main looper every 10
     * ms for at most 10 seconds, then returns the value as it is. A flow still busy at the
     * deadline comes back unchanged and fails the caller's cast or assertion. With no busy values
     * given, the current value returns at once.
     */
    private fun <T> settle(flow: MutableStateFlow<T>, vararg busy: T): T {
        val end = System.currentTimeMillis() + 10_000
        while (flow.value in busy && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return flow.value
    }

    /**
     * Throws a ClassCastException unless the state is Success; a null video list counts as empty.
     */
    private fun ids(state: HomeFeedState) = (state as HomeFeedState.Success).homeFeed.listVideo.orEmpty().map { it.videoId }

    @Test
    fun forYouListsEveryVideoAndFollowingOnlyTheFollowedCreators() {
        signIn("ben@example.test", "secret2")

        // The second argument picks the tab: true for the for-you list, false for the following
        // list, as the isForYou checks confirm.
        val forYou = settle(viewModel.getVideos(FeedParams(10, 1), true), HomeFeedState.Loading)
        val following = settle(viewModel.getVideos(FeedParams(10, 1), false), HomeFeedState.Loading)

        // Compared as sets, so the feed's order is not tested.
        assertEquals(setOf("v1", "v2", "v3", "v4", "v5"), ids(forYou).toSet())
        assertTrue((forYou as HomeFeedState.Success).isForYou)
        // Ben follows only Asha (u1): her two videos.
        assertEquals(setOf("v1", "v4"), ids(following).toSet())
        assertEquals(false, (following as HomeFeedState.Success).isForYou)
    }

    @Test
    fun followingTabNeedsASignedInUser() {
        val following = settle(viewModel.getVideos(FeedParams(10, 1), false), HomeFeedState.Loading)

        assertTrue(following is HomeFeedState.Failure)
    }

    @Test
    fun followingACreatorFromTheFeedBringsTheirVideosIntoFollowing() {
        signIn("ben@example.test", "secret2")

        // The flow starts Idle, so settle waits for the follow result before the following tab is
        // read.
        val follow = settle(viewModel.getUserFollow(UserFollowReqDto(1, "u3")), UserFollowResult.Idle)
        val following = settle(viewModel.getVideos(FeedParams(10, 1), false), HomeFeedState.Loading)

        assertTrue(follow is UserFollowResult.Success)
        // Asha's two videos and now Chen's two.
        assertEquals(setOf("v1", "v4", "v3", "v5"), ids(following).toSet())
    }

    @Test
    fun productClickIsRecordedForItsVideo() {
        signIn("ben@example.test", "secret2")

        val state = settle(viewModel.productEvent(ProductEventRequest("product_click", "p1", "v1")), VideoUserEventResult.Idle)

        assertTrue(state is VideoUserEventResult.Success)
    }

    @Test
    fun offlineFeedHandsOutTheOldestUnreadPageOnce() = runBlocking {
        viewModel.insertFeed(true, "page-1")
        viewModel.insertFeed(true, "page-2")
        // A following-feed page is not kept.
        viewModel.insertFeed(false, "following-page")
        assertEquals(2, viewModel.availableRead(true))

        val first = settle(viewModel.getLocalFeed(false), FeedState.Loading)

        // The oldest page comes out first, and handing it out marks it read: the count below drops
        // from 2 to 1 while page-2 stays available.
        assertEquals("page-1", (first as FeedState.Success).feedData.data)
        assertEquals(1, viewModel.availableRead(true))
        // clearFeed(true) drops the unread page that remained.
        viewModel.clearFeed(true)
        assertEquals(0, viewModel.availableRead(true))
    }
}
