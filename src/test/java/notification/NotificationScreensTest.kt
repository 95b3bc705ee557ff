/*
 * Signs users in through UserAuthenticationInteractor and copies each token into
 * SessionPreferences before opening NotificationActivity against BackendKoinRule's backend.
 * current finds the fragment the navigation host shows, row lays the list out tall and picks the
 * item that shows a given text, and waitFor polls the main looper until asynchronous loads land.
 * The tests check where tapping a follow or a comment leads, that a like made on the timeline
 * appears in the owner's list, and that tapping an unread item flips its flag in BackendServer's
 * store.
 */
package notification

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.R
import app.config.UserSettings
import app.di.modules.appModule
import app.notification.di.notificationModules
import app.prefs2.SessionPreferences
import app.store.modules.storeModule
import backend.BackendServer
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.feed.vertical.PlayerFragment
import com.miriria.feed.vertical.TimelineVerticalActivity
import com.miriria.notification.NotificationActivity
import com.miriria.profile.ProfileActivity
import com.obvato.notification.fragment.NotificationDetailsFragment
import com.obvato.notification.fragment.NotificationFragment
import config.ActivityState
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import signin.UserAuthenticationInteractor
import java.util.concurrent.Executors
import verticaldi.VerticalFeedModules

/** The notification screens from NotificationActivity: the list, a follower's profile, a video's detail with a like and a comment. */
@RunWith(RobolectricTestRunner::class)
class NotificationScreensTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Polls done for up to 10 s, idling the main looper and sleeping 20 ms each round; the final
     * idle runs what the last round posted. A timeout is not reported here, so it shows up as the
     * next assertion failing.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Collects the text of every TextView under view, depth first, so a row can be matched by any
     * text it shows.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The screens are destinations inside the NavHostFragment held in fragment_container. The one
     * on screen is the primary navigation fragment of its child manager, which is null before any
     * destination is set.
     */
    private fun current(activity: NotificationActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * A 4000 px tall layout gives every row room to be created as a child. first throws
     * NoSuchElementException if no row shows the text.
     */
    private fun row(list: RecyclerView, text: String): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    }

    @Test
    fun listOpensAFollowersProfileAndAVideoToLikeAndComment() {
        // notificationModules are added to the Koin context the rule starts. The shared
        // ActivityState then gets the app context and the validated flag before anyone signs in.
        loadKoinModules(notificationModules)
        get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().appContext = ApplicationProvider.getApplicationContext()
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        // The callback fails the test if sign-in reports an error.
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { e, _, _ -> assertEquals(null, e) }
        // The token that sign-in stored in UserSettings is copied into SessionPreferences'
        // sessionId.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken

        val activity = Robolectric.buildActivity(NotificationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NotificationActivity::class.java)).setup().get()
        val fragment = current(activity) as NotificationFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Asha starts with two notifications: ben's follow and ben's comment.
        assertEquals(2, list.adapter!!.itemCount)

        // A new follower: their profile opens (to follow back).
        row(list, "ben started following you").findViewById<View>(R.id.card)!!.performClick()
        // Tapping the follow row starts an activity. USER_ID is u2, ben's id, and the intent's
        // deep-link data must resolve through the package manager to ProfileActivity.
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals("u2", profile.getStringExtra("USER_ID"))
        assertEquals("fenvedex.tv_miriria://userprofile", profile.dataString)
        assertEquals(ProfileActivity::class.java.name, activity.packageManager.resolveActivity(profile, 0)!!.activityInfo.name)

        // A comment on asha's video: its detail, liked and commented on.
        row(list, "ben commented on your video").findViewById<View>(R.id.card)!!.performClick()
        // The comment row navigates within the activity to NotificationDetailsFragment, which
        // fills in the video title only after it loads.
        waitFor { current(activity) is NotificationDetailsFragment }
        val detail = current(activity)!!.requireView()
        val title = detail.findViewById<TextView>(R.id.videoTitle)!!
        waitFor { title.text.isNotEmpty() }
        assertEquals("Sunrise steps", title.text.toString())
        detail.findViewById<View>(R.id.likeButton)!!.performClick()
        val likes = detail.findViewById<TextView>(R.id.likeCount)!!
        // The count text starts with the number, so "3 " means the like raised the count to 3; the
        // wait covers the round trip to the backend.
        waitFor { likes.text.startsWith("3 ") }
        assertTrue(likes.text.toString(), likes.text.startsWith("3 "))
        detail.findViewById<EditText>(R.id.commentInput)!!.setText("Thanks Ben!")
        detail.findViewById<View>(R.id.commentSend)!!.performClick()
        // lastComment is filled only after the backend accepts the comment, hence the wait.
        val last = detail.findViewById<TextView>(R.id.lastComment)!!
        waitFor { last.text.isNotEmpty() }
        assertEquals("Thanks Ben!", last.text.toString())
    }

    @Test
    fun aLikeFromTheTimelineNotifiesTheOwner() {
        // The timeline screen also needs the store, app and vertical feed modules.
        loadKoinModules(notificationModules + listOf(storeModule, appModule, VerticalFeedModules.verticalModules))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // What the manifest's androidx.startup provider does on a device (Robolectric starts no providers).
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())))
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        // Signs in as the given user and copies the token into the session. It is called twice,
        // once for ben and then once for asha.
        fun signIn(email: String, password: String) {
            UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> assertEquals(null, e) }
            get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
        }

        // Ben likes Asha's "Spin practice" on the timeline its link opens.
        signIn("ben@example.test", "secret2")
        // The deep link is first resolved through the manifest to check that it reaches
        // TimelineVerticalActivity. setClassName then makes the intent explicit for Robolectric.
        // VIDEO_ID asks for v4.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fenvedex.tv_miriria://timeline")).setPackage(context.packageName)
            .putStringArrayListExtra("VIDEO_ID", arrayListOf("v4"))
        val info = context.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(TimelineVerticalActivity::class.java.name, info.name)
        val timeline = Robolectric.buildActivity(TimelineVerticalActivity::class.java, link.setClassName(context, info.name)).setup().get()
        // Several PlayerFragments may exist at once; only a resumed one titled "Spin practice"
        // counts as the page on screen. The result is null until the feed has loaded it.
        fun page() = timeline.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>()
            .firstOrNull { it.isResumed && it.view?.findViewById<TextView>(R.id.pageTitle)?.text?.toString() == "Spin practice" }
        waitFor { page() != null }
        page()!!.requireView().findViewById<View>(R.id.pageLike)!!.performClick()
        // The wait holds the store's monitor while it reads v4's likes, and it ends once u2, ben,
        // appears there.
        val store = BackendServer.store!!
        waitFor { synchronized(store) { store.likes["v4"].orEmpty().contains("u2") } }

        // Asha's notifications tell of it, as of a like from home.
        signIn("asha@example.test", "secret1")
        val activity = Robolectric.buildActivity(NotificationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NotificationActivity::class.java)).setup().get()
        val list = (current(activity) as NotificationFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Two notifications existed before, and ben's like adds a third.
        waitFor { (list.adapter?.itemCount ?: 0) > 2 }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, row(list, "ben liked your video").visibility)
    }

    @Test
    fun tappingAnUnreadNotificationMarksItReadOnTheBackend() {
        loadKoinModules(notificationModules)
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { e, _, _ -> assertEquals(null, e) }
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken

        val activity = Robolectric.buildActivity(NotificationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NotificationActivity::class.java)).setup().get()
        val list = (current(activity) as NotificationFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // This is the stored notification object itself, so its read field can be polled directly
        // after the tap.
        val stored = BackendServer.store!!.notifications.first { it.text == "ben started following you" }
        assertEquals(false, stored.read)
        row(list, "ben started following you").findViewById<View>(R.id.card)!!.performClick()
        // The flag turns true only once the tap's request reaches the backend.
        waitFor { stored.read }
        assertEquals(true, stored.read)
        // Only the tapped notification changes; the comment notification stays unread.
        assertEquals(false, BackendServer.store!!.notifications.first { it.text == "ben commented on your video" }.read)
    }
}
