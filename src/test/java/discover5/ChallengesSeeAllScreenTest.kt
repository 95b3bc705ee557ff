/*
 * Drives the challenges rail's see-all screen against the backend replacement: it adds challenges
 * to the server's store, opens the screen on the rail id, then checks paging and where a tapped
 * row leads. The list fills asynchronously, so each count check is preceded by waitFor. Scrolling
 * only requests the next page after layOut has run, so layOut is called again after each scroll.
 * BackendKoinRule must run first so that the store and the Koin config exist.
 */
package discover5

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import backend.BackendServer
import backend.Hashtag
import com.miriria.discover.activity.ChallengesSeeActivity
import config.ActivityState
import discover3.firstOf
import discover3.layOut
import discover3.waitFor
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import app.widget.di.widgetModule
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChallengesSeeAllScreenTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun theChallengesRailSeeAllPagesThroughItsChallengesAndOpensOne() {
        // 55 more challenges than the seed's one: two pages of 50.
        // MainApplication's discover module (the screen's view model and analytics).
        loadKoinModules(widgetModule)
        // The rule has already started the server, so its store is expected to be set here.
        val store = BackendServer.store!!
        (1..55).forEach { store.hashtags["c$it"] = Hashtag("c$it", "challenge$it", "", "", "", isChallenge = true) }
        // The screen reads the application context from this shared config, so it is set before
        // the activity is built.
        KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().appContext =
            ApplicationProvider.getApplicationContext()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChallengesSeeActivity::class.java)
            .putExtra("id", "rail-challenges")
        val activity = Robolectric.buildActivity(ChallengesSeeActivity::class.java, intent).setup().get()
        val list = firstOf(activity.window.decorView, RecyclerView::class.java)!!
        waitFor { list.adapter!!.itemCount > 0 }
        // The seed has one challenge and 55 are added, 56 in all; with pages of 50 the first load
        // holds exactly 50.
        assertEquals(50, list.adapter!!.itemCount)

        // Scrolled to its end, the list asks for the next page and appends it.
        list.layOut()
        // Position 49 is the last row of the first page, and the list notices it reached its end
        // only on the next layout.
        list.scrollToPosition(49)
        list.layOut()
        waitFor { list.adapter!!.itemCount > 50 }
        // 50 + 6 = 56: the second page brings the remaining six rows.
        assertEquals(56, list.adapter!!.itemCount)

        // That was the last page: at the end again, nothing more is asked or appended.
        list.scrollToPosition(55)
        list.layOut()
        // There is no count change to wait for here, so the main looper is idled 25 times about 20
        // ms apart, roughly half a second, to let any extra request land.
        repeat(25) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(56, list.adapter!!.itemCount)

        list.scrollToPosition(0)
        list.layOut()
        val first = list.getChildAt(0)
        // Back at the top, the first row is the seeded challenge rather than one of the added
        // ones; its id is h3.
        assertEquals("#summerchallenge", first.findViewById<TextView>(R.id.titleView)!!.text.toString())
        first.findViewById<android.view.View>(R.id.hashtagView)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://challengedetail", opened.dataString)
        assertEquals("h3", opened.getStringExtra("hashtag_id"))
    }
}
