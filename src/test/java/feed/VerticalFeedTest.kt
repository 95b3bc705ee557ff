/*
 * Tests the home VerticalFeedFragment inside TimelineVerticalActivity, opened without extras,
 * against the server seeded by BackendKoinRule. setUp loads the store and app modules, builds
 * WorkManager and passes the key check before each test. Each test then opens home, waits for the
 * pager to fill, and reaches pages through shownPage, which finds the resumed PlayerFragment among
 * the feed's child fragments. Assertions check both the UI and the server's store, reading the
 * store under its monitor. The playback tests move the looper's clock in 20 ms steps through
 * playUntil.
 */
package feed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.R
import app.di.modules.appModule
import app.store.modules.storeModule
import com.miriria.feed.vertical.PlayerFragment
import com.miriria.feed.vertical.TimelineVerticalActivity
import com.miriria.feed.vertical.VerticalFeedFragment
import app.config.UserSettings
import app.prefs2.SessionPreferences
import com.miriria.discover.activity.DiscoverActivity
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
import backend.BackendServer
import backend.Video
import com.miriria.presentation.service.PreCachingManager
import state.FeedState
import coachmark.CoachMarkDialog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import coachmark.OnboardingDialog
import com.miriria.feed.vertical.PlayerFragment as Page
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import signin.UserAuthenticationInteractor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.ixletor.vstb7.player.internal.DeviceAudioTrack
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import org.robolectric.annotation.Config

/** The home vertical feed (VerticalFeedFragment) as TimelineVerticalActivity shows it for the SDK's home. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class VerticalFeedTest {
    /**
     * As a JUnit rule it wraps each test, so it is applied before setUp runs.
     */
    @get:Rule
    val backend = BackendKoinRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Polls up to 10 s in 20 ms looper runs, then idles once more. It does not fail on a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    @Before
    fun setUp() {
        // The feed screens' view models as MainApplication loads them.
        loadKoinModules(listOf(storeModule, appModule))
        // What the manifest's androidx.startup provider does on a device (Robolectric starts no providers).
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())))
        // The SDK key check is passed by the test's own call (with the session region it stores).
        fenvedex.tv.KeyCheck.pass()
    }

    /**
     * An intent with no extras opens the home feed.
     */
    private fun openHome(): TimelineVerticalActivity =
        Robolectric.buildActivity(TimelineVerticalActivity::class.java, Intent(context, TimelineVerticalActivity::class.java)).setup().get()

    /**
     * single fails unless the activity holds exactly one VerticalFeedFragment.
     */
    private fun feedOf(activity: TimelineVerticalActivity): VerticalFeedFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<VerticalFeedFragment>().single()

    /**
     * Visits each page in order without smooth scrolling and reads the title of the resumed page.
     * The pager is left on the last page.
     */
    private fun titles(activity: TimelineVerticalActivity, pager: ViewPager2): List<String> =
        (0 until pager.adapter!!.itemCount).map { page ->
            pager.setCurrentItem(page, false)
            val feed = feedOf(activity)
            waitFor { feed.childFragmentManager.fragments.any { it is PlayerFragment && it.isResumed } }
            val shown = feed.childFragmentManager.fragments.filterIsInstance<PlayerFragment>().single { it.isResumed && it.view != null }
            shown.view!!.findViewById<TextView>(R.id.pageTitle)!!.text.toString()
        }

    @Test
    fun homeShowsTheForYouFeed() {
        val activity = openHome()
        // The pager lives in the feed fragment's view, not in the activity's.
        val pager = feedOf(activity).view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        // Waits for at least five pages; titles then visits every one of them.
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }

        // The backend's public videos, newest first.
        assertEquals(listOf("Sunrise steps", "Two-minute noodles", "Corner busk", "Spin practice", "Summer groove"), titles(activity, pager))
        // The error layout stays hidden once the feed has loaded.
        assertEquals(View.GONE, feedOf(activity).view!!.findViewById<View>(R.id.errorLayout)!!.visibility)
    }

    /**
     * The key check is passed in setUp, so this helper only signs in and stores the token as the
     * session id.
     */
    private fun signIn(email: String, password: String) {
        var error: Throwable? = null
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertNull(error)
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    @Test
    fun followingTabShowsTheFollowedCreatorsVideos() {
        signIn("ben@example.test", "secret2")
        val activity = openHome()
        val feed = feedOf(activity)
        val pager = feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        // The For You tab loads first, with the seeded public videos.
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }

        // Asha's page shows that Ben follows her; the Following tab hides that indicator (setTitleView).
        assertEquals(View.VISIBLE, shownPage(feed).view!!.findViewById<View>(R.id.pageFollowing)!!.visibility)
        // following is a lambda, so the pager is looked up again each time it is read after the
        // tab switch.
        feed.view!!.findViewById<View>(R.id.followingTab)!!.performClick()
        val following = { feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!! }
        // Two items, the two videos of the one creator u2 follows.
        waitFor { following().adapter?.itemCount == 2 }

        // Ben follows only Asha: her two videos, newest first, on the shown pager; the tabs swap their look.
        assertEquals(View.VISIBLE, following().visibility)
        assertEquals(View.GONE, shownPage(feed).view!!.findViewById<View>(R.id.pageFollowing)!!.visibility)
        assertEquals(listOf("Sunrise steps", "Spin practice"), titles(activity, following()))
        // The selected tab has alpha 1 and the other tab 0.5.
        assertEquals(1f, feed.view!!.findViewById<View>(R.id.followingTab)!!.alpha)
        assertEquals(0.5f, feed.view!!.findViewById<View>(R.id.forYouTab)!!.alpha)
    }

    @Test
    fun discoverIconOpensTheDiscoverScreen() {
        val activity = openHome()
        // Waits for the feed's view before looking up the icon.
        waitFor { feedOf(activity).view != null }

        feedOf(activity).view!!.findViewById<View>(R.id.discoverIcon)!!.performClick()

        // The click starts DiscoverActivity directly.
        assertEquals(DiscoverActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterForYouPagesAreKeptOfflineAndPreCached() {
        // Four more creator videos, older than the seed's: the feed's page 2 (pages of six).
        val store = BackendServer.store!!
        // The server's base URL is used to build the extra videos' media URLs.
        val base = BackendServer.baseUrl!!
        // Ids v6 to v9, each created n hours before now; for example, v9 is 9 hours old. They are
        // older than the seeded videos, so they sort after them.
        val extra = (6..9).map { n ->
            Video("v$n", "u2", "Extra take $n", "", topicId = "60$n", hashtags = emptyList(), categoryId = "cat2",
                s3Url = "${base}media/videos/v$n.mp4", thumbnailUrl = "", createdAt = System.currentTimeMillis() - n * 3600_000L)
        }
        // Added under the store's monitor before the activity opens, so the first feed request
        // already sees them.
        synchronized(store) { extra.forEach { store.videos[it.videoId] = it } }

        val activity = openHome()
        val feed = feedOf(activity)
        val pager = feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        // 5 seeded videos plus 4 extra make 9 pages. Page 1 holds six (the five seeded videos and
        // v6), and page 2 holds the other three.
        waitFor { (pager.adapter?.itemCount ?: 0) >= 9 }
        assertEquals(9, pager.adapter!!.itemCount)

        // Page 2 is stored for offline use (page 1 never is) ...
        val local = feed.feedViewModel.getLocalFeed(true)
        waitFor { local.value !is FeedState.Loading }
        val stored = local.value
        // The stored data is scanned for videoId values. Only v7, v8 and v9, the videos of page 2,
        // are there.
        assertEquals(listOf("v7", "v8", "v9"), Regex("\"videoId\":\"(v\\d)\"").findAll((stored as FeedState.Success).feedData.data).map { it.groupValues[1] }.toList())
        // ... and its videos are handed to the pre-caching service.
        val started = shadowOf(context).nextStartedService
        // The next started service is the pre-caching one. It is given page 2's three video URLs
        // in order.
        assertEquals(PreCachingManager::class.java.name, started.component!!.className)
        assertEquals((7..9).map { "${base}media/videos/v$it.mp4" }, started.getStringArrayListExtra("VIDEO_LIST"))
    }

    /**
     * Same lookup as elsewhere, but among the feed's child fragments, where its pages live.
     */
    private fun shownPage(feed: VerticalFeedFragment): Page {
        waitFor { feed.childFragmentManager.fragments.any { it is Page && it.isResumed } }
        return feed.childFragmentManager.fragments.filterIsInstance<Page>().single { it.isResumed && it.view != null }
    }

    /** Lets the program run with its clock moving (a page plays on the device's clock) until [done], for at most 20 s. */
    private fun playUntil(done: () -> Boolean) {
        // Each pass moves the main looper's clock by 20 ms and sleeps 2 ms of real time. The loop
        // stops when done holds or after 20 s, without failing.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }

    @Test
    fun theCurrentPagePlaysItsVideoAndASwipePausesIt() {
        DevicePcmPlayback.installRawAudioCodec()
        // The controller is kept, not just the activity, so the test can pause the activity later.
        val home = Robolectric.buildActivity(TimelineVerticalActivity::class.java, Intent(context, TimelineVerticalActivity::class.java)).setup()
        val feed = feedOf(home.get())
        val pager = feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }
        // The first page's player, held so it can be checked after the pager moves.
        val first = shownPage(feed).player!!
        playUntil { first.currentPosition >= 1000 }
        assertEquals(true, first.isPlaying)
        // v1 is the newest public video, so its page plays first.
        assertEquals("v1.mp4", first.currentMediaItem!!.localConfiguration!!.uri.lastPathSegment)

        // The next page plays; the one before it pauses.
        pager.currentItem = 1
        // Finds the resumed page whose player is not the first page's. The identity check matters
        // because both pages hold players.
        val shown = { feed.childFragmentManager.fragments.filterIsInstance<Page>().firstOrNull { it.isResumed && it.player !== first } }
        playUntil { shown()?.player?.isPlaying == true }
        assertEquals("v2.mp4", shown()!!.player!!.currentMediaItem!!.localConfiguration!!.uri.lastPathSegment)
        assertEquals(true, shown()!!.player!!.isPlaying)
        // The first page no longer asks to play at all, rather than merely being stalled.
        assertEquals(false, first.playWhenReady)
        assertEquals(false, first.isPlaying)

        // The page pauses with its screen.
        val second = shown()!!.player!!
        // Pausing the activity through its controller must pause the current page's player too.
        home.pause()
        assertEquals(false, second.isPlaying)
    }

    @Test
    fun followingACreatorFromTheFeed() {
        signIn("ben@example.test", "secret2")
        val activity = openHome()
        val feed = feedOf(activity)
        val pager = feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }

        // Chen's "Corner busk" page: Ben does not follow Chen yet.
        pager.setCurrentItem(2, false)
        // Page 2 is v3, created by u3, whom u2 does not follow yet.
        val page = shownPage(feed)
        val follow = page.view!!.findViewById<TextView>(R.id.pageFollow)!!
        assertEquals("Follow", follow.text.toString())
        follow.performClick()
        // The label changes once the follow has gone through.
        waitFor { follow.text.toString() == "Following" }

        assertEquals("Following", follow.text.toString())
        assertEquals(true, synchronized(BackendServer.store!!) { BackendServer.store!!.followingOf("u2").contains("u3") })
    }

    @Test
    fun likeThenUnlikeAVideoFromTheFeed() {
        signIn("ben@example.test", "secret2")
        val activity = openHome()
        val feed = feedOf(activity)
        val pager = feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }
        val store = BackendServer.store!!
        // Reads v3's likers under the store's monitor each time it is called.
        val likers = { synchronized(store) { store.likes["v3"].orEmpty().toList() } }

        // "Corner busk" has no likes yet (the shown page is looked up each time: the feed may rebuild its pages).
        pager.setCurrentItem(2, false)
        val like = { shownPage(feed).view!!.findViewById<TextView>(R.id.pageLike)!! }
        assertEquals("0", like().text.toString())
        like().performClick()
        // isSelected marks the like; over the two clicks the count text goes 0, then 1, then 0.
        waitFor { like().isSelected }
        assertEquals(listOf("u2"), likers())
        assertEquals("1", like().text.toString())

        like().performClick()
        waitFor { !like().isSelected }
        assertEquals(emptyList<String>(), likers())
        assertEquals("0", like().text.toString())
    }

    @Test
    fun screenViewReachesTheAnalyticsBackend() {
        signIn("ben@example.test", "secret2")
        // The host turns the SDK's analytics events on.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.enableAnalyticsEvents(true)
        // Opening home by itself should emit screen_load.
        openHome()
        val store = BackendServer.store!!
        // Analytics entries are pairs of an event name and payload text, and the payload must
        // mention HomeFeed.
        waitFor { synchronized(store) { store.analytics.any { it.first == "screen_load" } } }

        assertEquals(true, synchronized(store) { store.analytics.any { it.first == "screen_load" && "HomeFeed" in it.second } })
    }

    @Test
    fun firstLaunchShowsTheSwipeThenTheCreatorCoachMark() {
        val activity = openHome()
        // Looks for a resumed OnboardingDialog on each poll.
        val onboarding = { activity.supportFragmentManager.fragments.filterIsInstance<OnboardingDialog>().firstOrNull { it.isResumed } }
        waitFor { onboarding() != null }

        // A tap on the onboarding view moves on to the CoachMarkDialog.
        onboarding()!!.view!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is CoachMarkDialog && it.isResumed } }

        assertEquals(true, activity.supportFragmentManager.fragments.any { it is CoachMarkDialog && it.isResumed })
    }

    @Test
    fun productOnAVideoOpensItsShop() {
        // A signed-in session has tracking on: the click event goes to the backend.
        signIn("ben@example.test", "secret2")
        val activity = openHome()
        val feed = feedOf(activity)
        val pager = feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }

        // "Sunrise steps" carries the Dance Shoes product.
        val product = shownPage(feed).view!!.findViewById<TextView>(R.id.pageProduct)!!
        // The first page, v1, carries product p1.
        assertEquals("Dance Shoes", product.text.toString())
        product.performClick()

        // When launched as an app, the click opens the product's link with ACTION_VIEW.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(BackendServer.store!!.products["p1"]!!.shoppableLink, opened.dataString)
        val store = BackendServer.store!!
        // The click is recorded with asset p1 and user u2.
        waitFor { synchronized(store) { store.events.any { it.event == "product_click" && it.assetId == "p1" } } }
        assertEquals(true, synchronized(store) { store.events.any { it.event == "product_click" && it.assetId == "p1" && it.userId == "u2" } })

        // Launched as the SDK, the host opens products: the tap opens nothing and the click is recorded.
        get<ActivityState>(ActivityState::class.java, named("config_module")).config.launchType = config.AppConfig.LaunchType.SDK
        // The same product view, now with launch type SDK: no activity starts, and a second
        // product_click is stored.
        product.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        waitFor { synchronized(store) { store.events.count { it.event == "product_click" } == 2 } }
        assertEquals(2, synchronized(store) { store.events.count { it.event == "product_click" } })
    }
    @Test
    fun sharingAVideoFromTheFeed() {
        // Fresco as on a device, without its native memory (the JVM cannot load it), as the other feed tests start it.
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        // "Corner busk" carries its thumbnail inline (Fresco's network fetch does not complete under Robolectric).
        val store = BackendServer.store!!
        // Set under the store's monitor before sign-in and before home opens, so the feed receives
        // the inline thumbnail.
        synchronized(store) { store.videos["v3"]!!.thumbnailUrl = "data:image/png;base64,AAAA" }
        signIn("ben@example.test", "secret2")
        // Analytics events are turned on so that the share gets reported.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.enableAnalyticsEvents(true)
        val activity = openHome()
        val feed = feedOf(activity)
        val pager = feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }

        // Page 2 is v3, "Corner busk".
        pager.setCurrentItem(2, false)
        shownPage(feed).view!!.findViewById<View>(R.id.pageShare)!!.performClick()

        // The share sheet offers the video's home-feed link (its thumbnail does not decode: the link alone) ...
        var chooser: Intent? = null
        // chooser is assigned inside the poll, so the last intent seen is kept for the assertions.
        waitFor { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the ACTION_SEND intent, whose text is v3's home-feed link.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("fenvedex.tv_miriria://home?content=v3", send.getStringExtra(Intent.EXTRA_TEXT))
        // ... and the share event reaches the analytics backend.
        waitFor { synchronized(store) { store.analytics.any { it.first == "content_share" } } }
        // The share event's payload names the video's title.
        assertEquals(true, synchronized(store) { store.analytics.any { it.first == "content_share" && "Corner busk" in it.second } })
    }
}
