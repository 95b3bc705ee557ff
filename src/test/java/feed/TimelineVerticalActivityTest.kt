/*
 * Checks what TimelineVerticalActivity's pager shows when the activity is opened from an explicit
 * intent. BackendKoinRule provides Koin and the server, and the store module is loaded before each
 * test. One test opens a rail video, followed by the home feed, and reads each page's title by
 * moving the pager and waiting for the resumed PlayerFragment. The other test passes an id the
 * server lacks and expects the empty state. All waiting runs the main looper in 20 ms polls for up
 * to 10 s.
 */
package feed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.R
import app.store.modules.storeModule
import com.miriria.feed.vertical.PlayerFragment
import com.miriria.feed.vertical.TimelineVerticalActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TimelineVerticalActivityTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Polls until done or until 10 s pass, then runs the main looper once more so work posted by
     * the last step finishes before the assertions. A timeout does not throw here; the assertions
     * that follow catch it.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // Adds the store module to the rule's Koin graph before any activity asks for its objects.
        loadKoinModules(storeModule)
        // What the manifest's androidx.startup provider does on a device (Robolectric starts no providers).
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())))
    }

    /**
     * Collects every TextView under view, depth first. This lets the empty-state text be found by
     * its content alone, without knowing its id.
     */
    private fun texts(view: View): List<TextView> =
        if (view is TextView) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun railVideoOpensFollowedByTheHomeFeedPages() {
        // As the discover rail opens it: the tapped video's id, then the home feed follows.
        val intent = Intent(context, TimelineVerticalActivity::class.java)
            .putExtra("from", "DiscoverVideoRail")
            .putStringArrayListExtra("VIDEO_ID", arrayListOf("v3"))
        val activity = Robolectric.buildActivity(TimelineVerticalActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        // Waits for at least 6 pages, then requires exactly 6: the rail's one video plus the five
        // the home feed returns.
        waitFor { (pager.adapter?.itemCount ?: 0) >= 6 }
        assertEquals(6, pager.adapter!!.itemCount)

        // Each page shows its video: the rail's video first, then the feed's page 1, newest first.
        val titles = (0 until pager.adapter!!.itemCount).map { page ->
            pager.setCurrentItem(page, false)
            // Each page is selected without smooth scrolling, then the loop waits for a resumed
            // PlayerFragment. single fails if more than one resumed page has a view.
            waitFor { activity.supportFragmentManager.fragments.any { it is PlayerFragment && it.isResumed } }
            val shown = activity.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().single { it.isResumed && it.view != null }
            shown.view!!.findViewById<TextView>(R.id.pageTitle)!!.text.toString()
        }
        // "Corner busk" appears twice: first as the rail's v3, then again in its own place in the
        // feed.
        assertEquals(listOf("Corner busk", "Sunrise steps", "Two-minute noodles", "Corner busk", "Spin practice", "Summer groove"), titles)
    }

    @Test
    fun videoIdsTheBackendDoesNotKnowShowNoVideosFound() {
        val intent = Intent(context, TimelineVerticalActivity::class.java)
            .putStringArrayListExtra("VIDEO_ID", arrayListOf("gone"))
        // No "from" extra is set, only an id the server does not know.
        val activity = Robolectric.buildActivity(TimelineVerticalActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        val root = activity.findViewById<View>(android.R.id.content)!!
        // An empty result hides the pager; the wait ends once it is GONE.
        waitFor { pager.visibility == View.GONE }

        assertEquals(View.GONE, pager.visibility)
        assertEquals(0, pager.adapter!!.itemCount)
        // Exactly one TextView may carry this text, and it must be visible.
        assertEquals(listOf(View.VISIBLE), texts(root).filter { it.text.toString() == "No videos found" }.map { it.visibility })
    }
}
