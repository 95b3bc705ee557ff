/*
 * Checks edge cases of the detail screens: an unknown hashtag, a double tap on a grid cell,
 * sharing a challenge, and asking the sound grid for a page past the last. recordEvents installs
 * an analytics listener on the shared config before a screen opens. The tests then compare what
 * each action sent with what it should send. Screens open through openDeepLink or an explicit
 * intent, and waitFor pumps the main looper until the loaded state shows.
 */
package discover3

import analytics.AnalyticsListener
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent
import com.miriria.hashtag.ui.HashtagDetailActivity
import com.miriria.hashtag.ui.HashtagDetailFragment
import com.miriria.sound.ui.SoundActivity
import com.miriria.sound.ui.SoundDetailFragment
import config.ActivityState
import feed.BackendKoinRule
import grid.SoundDetailScrollListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailScreenRulesTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Replaces the config's analytics callback. The returned list fills as events arrive, so read
     * it only after a waitFor.
     */
    private fun recordEvents(): MutableList<AnalyticsEvents> {
        val events = ArrayList<AnalyticsEvents>()
        KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig()
            .miriRiaAnalyticsCallback = object : AnalyticsListener {
            override fun onAnalyticsEvent(event: AnalyticsEvents) { events.add(event) }
        }
        return events
    }

    @Test
    fun anUnknownHashtagShowsTheFailureAndNoVideos() {
        val activity = openDeepLink("miriria://hashtag", mapOf("hashtag_title" to "nosuchtag")) as HashtagDetailActivity
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<HashtagDetailFragment>().single()
        // Waits for both a message and the end of loading. This way the empty checks below cannot
        // pass merely because nothing has loaded yet.
        waitFor { screen.binding!!.messageText.text.isNotEmpty() && !screen.isLoading }

        assertEquals(0, screen.binding!!.recyclerView.adapter!!.itemCount)
        assertTrue(screen.binding!!.titleText.text.isEmpty())
    }

    @Test
    fun aVideoTappedTwiceWithinASecondOpensOnceAtItsPosition() {
        val events = recordEvents()
        val activity = openDeepLink("miriria://challengedetail", mapOf("hashtag_id" to "h3"))
        val list = activity.findViewById<RecyclerView>(R.id.challengeVideos)!!
        waitFor { list.adapter!!.itemCount > 0 }
        // A layout pass is needed so getChildAt returns row views that can be clicked.
        list.layOut()

        // Two clicks on the same cell with no looper run between them. Only one ThumbnailClick and
        // one started activity may follow.
        list.getChildAt(1).performClick()
        list.getChildAt(1).performClick()
        waitFor { events.any { it.event == AnalyticsEvent.ThumbnailClick } }

        assertEquals(1, events.count { it.event == AnalyticsEvent.ThumbnailClick })
        val opened = shadowOf(activity).nextStartedActivity
        // The expected link is the package name joined to the timeline link by an underscore, as
        // openDeepLink builds links. Position 1 is the index of the tapped cell.
        assertEquals("fenvedex.tv_miriria://timeline", opened.dataString)
        assertEquals(1, opened.getIntExtra("VIDEO_POSITION", -1))
        assertEquals("h3", opened.getStringExtra("hashtag_id"))
        // The repeat click must not have started a second activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun sharingAChallengeSendsTheShareEventAndOffersItsLink() {
        val events = recordEvents()
        // Ben shares it signed in (the key check passed by the test's own call).
        fenvedex.tv.KeyCheck.pass()
        // The sign-in's error is not checked here; the email in the share event below shows
        // whether the sign-in took effect.
        signin.UserAuthenticationInteractor().authenticateUser(
            com.miriria.domain.entities.signin.SignInReq(password = "secret2", email = "ben@example.test")) { _, _, _ -> }
        val activity = openDeepLink("miriria://challengedetail", mapOf("hashtag_id" to "h3"))
        val title = activity.findViewById<TextView>(R.id.challengeTitle)!!
        waitFor { title.text.isNotEmpty() }

        activity.findViewById<TextView>(R.id.challengeShare)!!.performClick()
        waitFor { events.any { it.event == AnalyticsEvent.ChallengeShareClick } }
        // His email goes in the user's field only; the share platform, picked in the chooser afterwards, is not known.
        val sent = events.single { it.event == AnalyticsEvent.ChallengeShareClick }.properties
        assertEquals("ben@example.test", sent["user_email"])
        // Both creator fields of the share event carry NA.
        assertEquals(listOf("NA", "NA"), listOf(sent["creator_userid"], sent["creator_username"]))

        // Sharing starts a chooser whose EXTRA_INTENT holds the actual share intent. Its text is
        // the challenge title, a space, then the package-prefixed challenge link.
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("summerchallenge fenvedex.tv_miriria://challengedetail", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theSoundGridAsksForNoPageBeyondTheLast() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SoundActivity::class.java).putExtra("sound_id", "s1")
        val activity = Robolectric.buildActivity(SoundActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<SoundDetailFragment>().single()
        val list = screen.binding!!.recyclerView
        waitFor { list.adapter!!.itemCount > 0 && !screen.isLoading }
        // The rest of this test relies on the first page already being the last one.
        assertTrue(screen.isLastPage)

        // Calls loadMore directly instead of scrolling. On the last page it must leave currentPage
        // at 1 and isLoading false.
        SoundDetailScrollListener(screen, list.layoutManager as GridLayoutManager).loadMore()

        assertEquals(1, screen.currentPage)
        assertFalse(screen.isLoading)
    }
}
