/*
 * Drives the timeline player screen against the backend held by the rule. A user signs in through
 * the real interactor, Robolectric builds the activity from a video-id intent, and the first pager
 * page is read after a manual layout. Its views are then checked against the backend store and
 * against the events that the host callback records, and start() resets that shared state before
 * each test.
 */
package feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.UserSettings
import app.feed2.feedModule
import app.prefs2.SessionPreferences
import app.store.modules.storeModule
import app.widget.di.widgetModule
import backend.BackendServer
import callbacks.GISdkCallback
import com.facebook.drawee.backends.pipeline.Fresco
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.feed.TimelineActivity
import config.ActivityState
import feedstate.FeedState
import module.modules as repositoryModules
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import player.VideoPlayerFragment
import sdk.SdkEvent
import signin.UserAuthenticationInteractor
import java.io.File

/**
 * The timeline player's page (TimelineActivity opened by its intent on video ids, signed in as chen):
 * follow the creator, open a product, download the video; the video that plays is recorded as a view.
 */
@RunWith(RobolectricTestRunner::class)
class FeedRestPlayerPageTest {
    @get:Rule
    val backend = BackendKoinRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val events = mutableListOf<Pair<String, Int>>()

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms. It never fails by itself, so
     * the assertion after each call is what catches a timeout; the final idle flushes work posted
     * during the last check.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    @Before
    fun start() {
        // Fresco must be ready before drawee views inflate; native code is turned off and buffer
        // memory chunks are used so that no native library is needed.
        Fresco.initialize(context, com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context)
            .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        loadKoinModules(repositoryModules + listOf(app.di.module, app.di.modules.appModule, storeModule, feedModule, widgetModule))
        // Marking the SDK as validated and installing the callback both have to happen before any
        // activity is built.
        val config = get<ActivityState>(ActivityState::class.java, named("config_module"))
        config.sdkConfig.isSDKValidated = true
        config.config.GISdkCallback = object : GISdkCallback {
            override fun onSdkEvent(event: SdkEvent, info: Any?) {}
            override fun onEvent(eventId: String, eventReferenceId: Int) { events += eventId to eventReferenceId }
        }
        // followingList is process-wide, and starting from null is what lets the follow test
        // expect exactly listOf("u2") and the refusal test expect null.
        FeedState.followingList.value = null
    }

    private fun signIn(email: String, password: String) {
        var error: Throwable? = null
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertNull(error)
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    /** Opens the screen on [videoId] and returns the activity and the page's view. */
    private fun openPage(videoId: String): Pair<TimelineActivity, View> {
        val intent = Intent(context, TimelineActivity::class.java).putStringArrayListExtra("VIDEO_ID", arrayListOf(videoId))
        val activity = Robolectric.buildActivity(TimelineActivity::class.java, intent).setup().get()
        var fragment: VideoPlayerFragment? = null
        // Waits until the activity has added its VideoPlayerFragment and that fragment reports a
        // current video.
        waitFor {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().firstOrNull()
            fragment?.getCurrentVideo() != null
        }
        val pages = fragment!!.requireView().findViewById<RecyclerView>(app.R.id.videoPlayerPages)!!
        // The pager is measured and laid out by hand at 1080 by 1920 so its children are bound;
        // child 0 is the requested video's page.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pages.layout(0, 0, 1080, 1920)
        return activity to pages.getChildAt(0)
    }

    @Test
    fun thePageFollowsTheCreatorOpensTheProductAndDownloadsTheVideo() {
        val store = BackendServer.store!!
        signIn("chen@example.test", "secret3")

        // Ben's video: following him from its page.
        val (_, benPage) = openPage("v2")
        // single() fails if the view was recorded twice, and the viewer must be u3.
        waitFor { store.events.any { it.event == "view" && it.assetId == "v2" } }
        assertEquals("u3", store.events.single { it.event == "view" && it.assetId == "v2" }.userId)
        val follow = benPage.findViewById<TextView>(app.R.id.videoPageFollow)!!
        assertEquals("Follow", follow.text.toString())
        // Follows are stored as (follower, followee) pairs.
        assertTrue(("u3" to "u2") !in store.follows)
        follow.performClick()
        waitFor { follow.text.toString() == "Following" }
        assertTrue(("u3" to "u2") in store.follows)
        assertEquals(listOf("u2"), FeedState.followingList.value)
        // v2 carries no product, so its product view stays hidden.
        assertEquals(View.GONE, benPage.findViewById<View>(app.R.id.videoPageProduct)!!.visibility)

        // Asha's video with product p1: the product opens its shop link and records the click,
        // whose reference the host's callback receives.
        val (activity, ashaPage) = openPage("v1")
        val product = ashaPage.findViewById<TextView>(app.R.id.videoPageProduct)!!
        assertEquals(View.VISIBLE, product.visibility)
        product.performClick()
        // nextStartedActivity pops the intent the click started, and its data must be the shop
        // link.
        assertEquals(Uri.parse(store.products["p1"]!!.shoppableLink), shadowOf(activity).nextStartedActivity.data)
        // The reference is the 1-based position of the first matching click in the store's event
        // list, or 0 when there is none. If the click is the third event stored, indexOfFirst
        // gives 2 and the reference is 3, so the host must have received ("v1", 3).
        fun clickRef() = store.events.indexOfFirst { it.event == "product_click" && it.assetId == "v1" && it.userId == "u3" } + 1
        waitFor { clickRef() > 0 && ("v1" to clickRef()) in events }
        assertTrue(("v1" to clickRef()) in events)

        // Downloading the video saves its file in the app's movies folder.
        val downloads = store.videos["v1"]!!.downloads
        ashaPage.findViewById<View>(app.R.id.videoPageDownload)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Video saved" }
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast())
        // The saved file must be exactly as long as the backend's video body.
        assertEquals(BackendServer.VIDEO_MEDIA.size.toLong(), File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "v1.mp4").length())
        assertEquals(downloads + 1, store.videos["v1"]!!.downloads)
    }

    @Test
    fun followingYourselfIsRefusedAndLeavesThePageAsItWas() {
        // u1 is the creator of v1, so the follow targets the signed-in user.
        signIn("asha@example.test", "secret1")
        val (_, page) = openPage("v1")
        val follow = page.findViewById<TextView>(app.R.id.videoPageFollow)!!
        follow.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You cannot follow yourself", ShadowToast.getTextOfLatestToast())
        // The refusal hides the progress indicator again and leaves the label as it was.
        assertEquals(View.GONE, page.findViewById<View>(app.R.id.videoPageFollowProgress)!!.visibility)
        assertEquals("Follow", follow.text.toString())
        assertNull(FeedState.followingList.value)
        assertTrue(BackendServer.store!!.follows.none { it.first == "u1" && it.second == "u1" })
    }
}
