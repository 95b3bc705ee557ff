/*
 * Opens DiscoverActivity and checks its outer list of rails: six rails in a fixed order, each
 * named by the first bold text view in its row. The app context is placed on the shared config
 * before the activity opens. Then the first cell of the third rail, the hashtag rail, is tapped.
 * The started activity must carry the hashtag link and the title "dance".
 */
package discover4

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.miriria.base.presentation.customView.ObvaToBoldTextView
import com.miriria.discover.activity.DiscoverActivity
import config.ActivityState
import discover3.firstOf
import discover3.layOut
import discover3.waitFor
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoverScreenTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun theDiscoverScreenShowsTheCuratedRailsAndARailItemOpensItsScreen() {
        // The host's context, as MainApplication gives it: the deep links take their package prefix from it.
        KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().appContext =
            ApplicationProvider.getApplicationContext()
        val intent = Intent(ApplicationProvider.getApplicationContext(), DiscoverActivity::class.java)
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java, intent).setup().get()
        val rails = firstOf(activity.window.decorView, RecyclerView::class.java)!!
        waitFor { rails.adapter!!.itemCount > 0 }
        rails.layOut()

        // Reading child views relies on the layOut above, and all six rows must fit on the 1080 by
        // 1920 layout for this list to be complete.
        val names = (0 until rails.childCount).map { firstOf(rails.getChildAt(it), ObvaToBoldTextView::class.java)!!.text.toString() }
        assertEquals(listOf("Featured challenges", "Trending videos", "Popular hashtags", "Challenges", "Top creators", "Categories"), names)

        // The first cell of the hashtag rail: its hashtag screen opens by title.
        val hashtags = firstOf(rails.getChildAt(2), RecyclerView::class.java)!!.layOut()
        // Index 2 is the hashtag rail, per the order asserted above. Its inner list needs its own
        // layout pass before it has cells to click.
        hashtags.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://hashtag", opened.dataString)
        assertEquals("dance", opened.getStringExtra("hashtag_title"))
    }
}
