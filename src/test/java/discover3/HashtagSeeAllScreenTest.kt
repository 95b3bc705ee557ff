/*
 * Tests the see-all list for the hashtag rail "rail-hashtags", once through HashtagSeeActivity and
 * once as a HashtagFragment in a plain FragmentActivity. The first test lays out the list and
 * reads each row's title and video count. It then taps the first row, which must start the hashtag
 * screen's link. The second test recreates the host and checks that the fragment the fragment
 * manager rebuilds still loads the same rail and title.
 */
package discover3

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.discover.HashtagFragment
import com.miriria.discover.activity.HashtagSeeActivity
import config.ActivityState
import feed.BackendKoinRule
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HashtagSeeAllScreenTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun theHashtagRailSeeAllListsItsHashtagsAndOpensOne() {
        // The host's context, as MainApplication gives it: the deep links take their package prefix from it.
        KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().appContext =
            ApplicationProvider.getApplicationContext()
        val intent = Intent(ApplicationProvider.getApplicationContext(), HashtagSeeActivity::class.java)
            .putExtra("id", "rail-hashtags").putExtra("category_name", "Popular hashtags")
        val activity = Robolectric.buildActivity(HashtagSeeActivity::class.java, intent).setup().get()
        // firstOf searches depth first, so this is the first RecyclerView anywhere in the window.
        val list = firstOf(activity.window.decorView, RecyclerView::class.java)!!
        waitFor { list.adapter!!.itemCount > 0 }
        list.layOut()

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("#dance", "#food"), rows.map { it.findViewById<TextView>(R.id.boldTextView)!!.text.toString() })
        // The subtitle says "Videos" even for a count of 1.
        assertEquals(listOf("3 Videos", "1 Videos"), rows.map { it.findViewById<TextView>(R.id.subtitleView)!!.text.toString() })

        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://hashtag", opened.dataString)
        // The row shows "#dance", but the extra carries the bare title "dance".
        assertEquals("dance", opened.getStringExtra("hashtag_title"))
    }

    @Test
    fun aRecreatedHashtagListKeepsItsRailAndTitle() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The rail id and title are handed over only here. After recreate they must still be
        // present, without being passed again.
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HashtagFragment.newInstance("rail-hashtags", "Popular hashtags")).commitNow()
        // As on rotation: the fragment manager makes the fragment again through its no-argument constructor.
        val screen = host.recreate().get().supportFragmentManager.fragments.single() as HashtagFragment
        val list = firstOf(screen.requireView(), RecyclerView::class.java)!!
        waitFor { list.adapter!!.itemCount > 0 }

        assertEquals("Popular hashtags", screen.getTitleText()!!.text.toString())
        // Two rows: the same two hashtags as in the first test.
        assertEquals(2, list.adapter!!.itemCount)
    }
}
