/*
 * Drives TimelineVerticalActivity the way the running app reaches it: through the application's
 * own Koin graph, the manifest's link resolution, and a BackendServer started once for the whole
 * class. The server's URL is published as a system property before any test runs. Each test builds
 * WorkManager by hand and opens the activity from an intent the package manager resolves. It then
 * waits on the main looper until a resumed PlayerFragment shows a title, and checks the player,
 * the server's store or the events handed to the React host. Tests that like, follow or track
 * clicks sign in first, and the signed-in access token becomes the session id.
 */
package feed

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.R
import app.config.UserSettings
import app.prefs2.SessionPreferences
import backend.BackendServer
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReadableMap
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.feed.vertical.PlayerFragment
import com.miriria.feed.vertical.TimelineVerticalActivity
import discover3.layOut
import discover3.openDeepLink
import discover3.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import config.ActivityState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import app.ui.ExoPreCacheManager
import com.ixletor.vstb7.player.internal.DeviceAudioTrack
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import signin.UserAuthenticationInteractor

/** The timeline player as the program reaches it: MainApplication's Koin, the manifest's timeline links. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class TimelineFromStartTest {
    /**
     * The server is started once per class rather than once per test, so every test here shares
     * its store. Reads of that store below hold its monitor.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { System.setProperty("miriria.base.url", BackendServer.start()) }

        /**
         * Stops the server after the last test of the class has run.
         */
        @AfterClass @JvmStatic
        fun stopBackend() = BackendServer.stop()
    }

    /**
     * The Robolectric application, used for package-manager lookups, for WorkManager and for the
     * cast to ReactApplication.
     */
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs before every test, so each test gets a new WorkManagerImpl backed by its own
     * single-thread executor.
     */
    @Before
    fun setUp() {
        // What the manifest's androidx.startup provider does on a device (Robolectric starts no providers).
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())))
    }

    /** The activity the manifest resolves for [intent], started with it. */
    private fun open(intent: Intent): TimelineVerticalActivity {
        // Resolving through the package manager exercises the manifest's intent filters instead of
        // naming the class. The !! fails the test when no activity matches the intent.
        val info = context.packageManager.resolveActivity(intent.setPackage(context.packageName), 0)!!
        // Fails if the intent resolves to any activity other than TimelineVerticalActivity.
        assertEquals(TimelineVerticalActivity::class.java.name, info.activityInfo.name)
        // setClassName makes the resolved intent explicit for Robolectric while keeping its data
        // and extras. setup() then drives the activity through create, start and resume.
        return Robolectric.buildActivity(TimelineVerticalActivity::class.java, intent.setClassName(context, info.activityInfo.name)).setup().get()
    }

    /**
     * Builds the VIEW intent for the timeline link, with the caller's block adding extras. For
     * example, link { putStringArrayListExtra("VIDEO_ID", arrayListOf("v3")) } asks for video v3.
     */
    private fun link(extras: Intent.() -> Unit) = Intent(Intent.ACTION_VIEW, Uri.parse("fenvedex.tv_miriria://timeline")).apply(extras)

    /**
     * Returns the page on screen. It first waits until some PlayerFragment is resumed and shows a
     * non-empty pageTitle. Then single requires exactly one resumed PlayerFragment with a view, so
     * two resumed pages fail the test.
     */
    private fun shownPage(activity: TimelineVerticalActivity): PlayerFragment {
        waitFor { activity.supportFragmentManager.fragments.any { it is PlayerFragment && it.isResumed && it.view?.findViewById<TextView>(R.id.pageTitle)?.text?.isNotEmpty() == true } }
        return activity.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().single { it.isResumed && it.view != null }
    }

    /** Behind the SDK key check by the test's own call, then signed in as Ben. */
    private fun signInAsBen() {
        // Sets the validated flag directly on the ActivityState registered under the config_module
        // qualifier, ahead of the sign-in call.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        // The callback discards all three arguments here, so a failed sign-in is not reported at
        // this point.
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret2", email = "ben@example.test")) { _, _, _ -> }
        // Copies the access token that sign-in left in UserSettings into SessionPreferences as the
        // session id. This reads the token immediately after authenticateUser returns.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    /**
     * The grid tap must lead to a timeline whose shown page has the tapped video's title.
     */
    @Test
    fun aVideoTappedOnTheHashtagGridPlaysInTheTimeline() {
        // Opens the hashtag screen for "dance" through the deep-link helper.
        val hashtag = openDeepLink("miriria://hashtag", mapOf("hashtag_title" to "dance"))
        val grid = hashtag.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The grid must hold exactly 3 videos before any cell is tapped.
        waitFor { grid.adapter!!.itemCount == 3 }
        // layOut gives the grid real children, so the child at position 1 (the second cell) can be
        // clicked.
        grid.layOut().getChildAt(1).performClick()

        // The intent started by the tap goes through open, so it too must resolve to
        // TimelineVerticalActivity through the manifest.
        val player = open(shadowOf(hashtag).nextStartedActivity)
        // The tapped cell's tag holds its video id. That id is looked up in the server's store to
        // get the title the timeline page should show.
        val tapped = BackendServer.store!!.videos[grid.getChildAt(1).tag as String]!!.title
        assertEquals(tapped, shownPage(player).view!!.findViewById<TextView>(R.id.pageTitle)!!.text.toString())
    }

    @Test
    fun aTimelineLinkPlaysItsFirstVideo() {
        // Installed before the activity opens, ahead of any player being built.
        DevicePcmPlayback.installRawAudioCodec()
        // Opens the link with two ids from the discover rail, v3 then v5, and takes the player of
        // the first shown page.
        val player = shownPage(open(link { putExtra("from", "DiscoverVideoRail").putStringArrayListExtra("VIDEO_ID", arrayListOf("v3", "v5")) })).player!!
        // The program runs on with its clock moving: the page plays on the device's clock.
        val end = System.currentTimeMillis() + 20_000
        // Loops until 1000 ms of playback or 20 s of wall time, whichever comes first. Each pass
        // moves the main looper's clock by 20 ms and sleeps 2 ms. When the deadline passes first,
        // the assertions below report the failure.
        while (player.currentPosition < 1000 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }

        assertEquals(true, player.isPlaying)
        // The media item's URI is the one the player was given, read back as a string.
        val url = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        // Only the last path segment is compared, so the check does not depend on the server's
        // base URL. v3 comes first in the extra, so v3 is what plays.
        assertEquals("v3.mp4", url.substringAfterLast('/'))
        // It read the video through the pre-cache.
        assertEquals(true, ExoPreCacheManager.getCache()!!.isCached(url, 0, 1024))
    }

    @Test
    fun likeAndFollowOnATimelinePageReachTheBackend() {
        // Signed in as u2, so the like and the follow are recorded for that user.
        signInAsBen()
        // A single id, v3, whose creator is u3.
        val page = shownPage(open(link { putStringArrayListExtra("VIDEO_ID", arrayListOf("v3")) })).view!!
        // The store is shared with the app's requests; every read below holds its monitor.
        val store = BackendServer.store!!

        // Both clicks are sent before any waiting.
        page.findViewById<TextView>(R.id.pageLike)!!.performClick()
        page.findViewById<TextView>(R.id.pageFollow)!!.performClick()
        // The wait ends only when both effects are visible: u2 among v3's likers, and u3 among
        // those u2 follows.
        waitFor { synchronized(store) { store.likes["v3"].orEmpty().contains("u2") && store.followingOf("u2").contains("u3") } }

        // Compared as a whole list, so no other user may appear among v3's likers.
        assertEquals(listOf("u2"), synchronized(store) { store.likes["v3"].orEmpty().toList() })
        assertEquals(true, synchronized(store) { store.followingOf("u2").contains("u3") })
    }

    @Test
    fun theProductTimelineShowsItsVideo() {
        // Signed in, the likes lookup lets the loader's page be laid out before the video takes its place.
        signInAsBen()
        // Here VIDEO_ID is a single string extra rather than a list, sent together with the
        // product_by_id source and product p1.
        val player = open(link { putExtra("from", "product_by_id").putExtra("product_id", "p1").putExtra("VIDEO_ID", "v1") })

        // In the seeded data, v1's page shows the title "Sunrise steps".
        assertEquals("Sunrise steps", shownPage(player).view!!.findViewById<TextView>(R.id.pageTitle)!!.text.toString())

        // Its product opens the shop, and the click event the backend recorded goes to the host, which hands it to JS.
        shownPage(player).view!!.findViewById<TextView>(R.id.pageProduct)!!.performClick()
        // A lambda, so each call reads whichever React context is current at that moment. It
        // yields null until the host's instance manager has a context.
        val emitted = { (context as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext?.emittedEvents }
        // Waits until the named event is among those emitted to JS.
        waitFor { emitted()?.names?.contains("miriRiaEvent") == true }
        // names and payloads are read as parallel lists: the payload at the event name's index is
        // the map that was sent.
        val event = emitted()!!.payloads[emitted()!!.names.indexOf("miriRiaEvent")] as ReadableMap
        assertEquals("p1", event.getString("eventId"))
        // The expected reference id is the index of the last product_click in the store's event
        // list, plus one. For example, a single recorded click at index 0 gives 1.
        assertEquals(synchronized(BackendServer.store!!) { BackendServer.store!!.events.indexOfLast { it.event == "product_click" } + 1 }, event.getInt("eventReferenceId"))
    }
}
