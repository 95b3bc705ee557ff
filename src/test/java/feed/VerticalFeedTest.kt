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

/** The home vertical feed (VerticalFeedFragment) as TimelineVerticalActivity shows it for the SDK's home. */
@RunWith(RobolectricTestRunner::class)
class VerticalFeedTest {
    @get:Rule
    val backend = BackendKoinRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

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
        // The SDK key check is passed by the test's own call.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
    }

    private fun openHome(): TimelineVerticalActivity =
        Robolectric.buildActivity(TimelineVerticalActivity::class.java, Intent(context, TimelineVerticalActivity::class.java)).setup().get()

    private fun feedOf(activity: TimelineVerticalActivity): VerticalFeedFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<VerticalFeedFragment>().single()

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
        val pager = feedOf(activity).view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }

        // The backend's public videos, newest first.
        assertEquals(listOf("Sunrise steps", "Two-minute noodles", "Corner busk", "Spin practice", "Summer groove"), titles(activity, pager))
        assertEquals(View.GONE, feedOf(activity).view!!.findViewById<View>(R.id.errorLayout)!!.visibility)
    }

    private fun signIn(email: String, password: String) {
        var error: Throwable? = null
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertNull(error)
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
        // The region the SDK's validation stores for the session (a signed-in session without one is reset at the feed's start).
        get<SessionPreferences>(SessionPreferences::class.java).region = "GB"
    }

    @Test
    fun followingTabShowsTheFollowedCreatorsVideos() {
        signIn("ben@example.test", "secret2")
        val activity = openHome()
        val feed = feedOf(activity)
        val pager = feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor { (pager.adapter?.itemCount ?: 0) >= 5 }

        feed.view!!.findViewById<View>(R.id.followingTab)!!.performClick()
        val following = { feed.view!!.findViewById<ViewPager2>(R.id.viewPager)!! }
        waitFor { following().adapter?.itemCount == 2 }

        // Ben follows only Asha: her two videos, newest first; the tabs swap their look.
        assertEquals(listOf("Sunrise steps", "Spin practice"), titles(activity, following()))
        assertEquals(1f, feed.view!!.findViewById<View>(R.id.followingTab)!!.alpha)
        assertEquals(0.5f, feed.view!!.findViewById<View>(R.id.forYouTab)!!.alpha)
    }

    @Test
    fun discoverIconOpensTheDiscoverScreen() {
        val activity = openHome()
        waitFor { feedOf(activity).view != null }

        feedOf(activity).view!!.findViewById<View>(R.id.discoverIcon)!!.performClick()

        assertEquals(DiscoverActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
