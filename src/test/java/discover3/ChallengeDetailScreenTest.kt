/*
 * Opens the challenge screen through its deep link for hashtag id h3. It checks the shown title,
 * the video ids in its grid and the analytics events sent. A listener on the shared config's
 * analytics callback records every event in order. It is set before the activity opens so the
 * screen-view event is caught, and the join tap must add exactly one ChallengeJoin after it.
 */
package discover3

import analytics.AnalyticsListener
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics2.AnalyticsEvent
import app.analytics.events.AnalyticsEvents
import config.ActivityState
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChallengeDetailScreenTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun theChallengeLinkShowsTheChallengeAndJoiningSendsTheJoinEvent() {
        val events = ArrayList<AnalyticsEvents>()
        KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig()
            .miriRiaAnalyticsCallback = object : AnalyticsListener {
            override fun onAnalyticsEvent(event: AnalyticsEvents) { events.add(event) }
        }
        val activity = openDeepLink("miriria://challengedetail", mapOf("hashtag_id" to "h3"))
        val list = activity.findViewById<RecyclerView>(R.id.challengeVideos)!!
        // The grid fills asynchronously; waitFor runs the main looper until the adapter reports
        // items.
        waitFor { list.adapter!!.itemCount > 0 }

        assertEquals("summerchallenge", activity.findViewById<TextView>(R.id.challengeTitle)!!.text.toString())
        assertEquals(setOf("v1", "v5"), list.videoIds())

        activity.findViewById<TextView>(R.id.challengeJoin)!!.performClick()
        waitFor { events.any { it.event == AnalyticsEvent.ChallengeJoin } }
        assertEquals(listOf(AnalyticsEvent.ScreenView, AnalyticsEvent.ChallengeJoin), events.map { it.event })
    }
}
