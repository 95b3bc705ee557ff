/*
 * Checks the rules of the search result screen: tab labels and back navigation, the Sounds tab
 * when nothing matches or the backend is down, and the video grid while playback is paused. search
 * builds a fresh DiscoverActivity and submits the query with the keyboard's search action. It then
 * idles the main looper once so the result fragment is committed before it is looked up by its
 * class's canonical-name tag. Each tab's page is a child fragment of the result fragment, found by
 * type. FeedState.isPaused is global, so playing resets it after every test.
 */
package discover6

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.discover.SoundsViewModel
import app.discover.VideoViewModel
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.miriria.base.presentation.customView.ObvaToMediumAutoCompleteView
import com.miriria.discover.activity.DiscoverActivity
import com.miriria.discover.fragment.DiscoverFragment
import com.miriria.discover.fragment.SearchResultFragment
import config.ActivityState
import discover3.firstOf
import discover3.layOut
import discover3.waitFor
import feed.BackendKoinRule
import feedstate.FeedState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SearchResultsRulesTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Set by search and replaced on each call. The back test uses it after searching.
     */
    private lateinit var activity: DiscoverActivity

    @Before
    fun host() {
        val config = KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig()
        config.appContext = ApplicationProvider.getApplicationContext()
    }

    @After
    fun playing() {
        // One test sets this static flag, and resetting it keeps later tests in the same process
        // from starting paused.
        FeedState.isPaused = false
    }

    private fun search(query: String): SearchResultFragment {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DiscoverActivity::class.java)
        activity = Robolectric.buildActivity(DiscoverActivity::class.java, intent).setup().get()
        val field = firstOf(activity.window.decorView, ObvaToMediumAutoCompleteView::class.java)!!
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShadowLooper.idleMainLooper()
        // The cast fails if the search action committed no fragment under this tag.
        return activity.supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.canonicalName) as SearchResultFragment
    }

    @Test
    fun theTabsNameTheirKindsInThePagesOrderAndBackReturnsToTheDiscoverScreen() {
        val results = search("dance")
        val tabs = firstOf(results.requireView(), TabLayout::class.java)!!
        assertEquals(listOf("Videos", "Users", "Sounds", "Hashtags", "Challenges"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        // Back pops the result fragment, so the discover fragment becomes visible again and the
        // result tag no longer resolves.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(DiscoverFragment::class.java.canonicalName)!!.isVisible)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.canonicalName))
    }

    @Test
    fun aQueryNothingMatchesShowsTheSoundsTabsLabelInsteadOfTheList() {
        val results = search("zzzz")
        firstOf(results.requireView(), TabLayout::class.java)!!.getTabAt(2)!!.select()
        // The page fragment and its binding may not exist until the tab's page is created, hence
        // firstOrNull and the safe calls inside the wait.
        waitFor { results.childFragmentManager.fragments.filterIsInstance<SoundsViewModel>().firstOrNull()?.binding?.label?.visibility == View.VISIBLE }
        val page = results.childFragmentManager.fragments.filterIsInstance<SoundsViewModel>().single()
        assertEquals(View.VISIBLE, page.binding!!.label.visibility)
        assertEquals(View.GONE, page.binding!!.recycler.visibility)
    }

    @Test
    fun whenTheBackendCannotBeReachedTheSoundsTabShowsItsLabel() {
        val results = search("walk")
        // The server is stopped after the result screen opened but before the Sounds tab is
        // selected.
        BackendServer.stop()
        firstOf(results.requireView(), TabLayout::class.java)!!.getTabAt(2)!!.select()
        waitFor { results.childFragmentManager.fragments.filterIsInstance<SoundsViewModel>().firstOrNull()?.binding?.label?.visibility == View.VISIBLE }
        val page = results.childFragmentManager.fragments.filterIsInstance<SoundsViewModel>().single()
        assertEquals(View.VISIBLE, page.binding!!.label.visibility)
        assertEquals(View.GONE, page.binding!!.recycler.visibility)
        // When the backend cannot be reached, no adapter is attached at all; the no-match test
        // checks only visibility.
        assertEquals(null, page.binding!!.recycler.adapter)
    }

    @Test
    fun whilePlaybackIsPausedTheVideoGridShowsEachVideosLikeCount() {
        // Set before search so the grid is built while playback counts as paused.
        FeedState.isPaused = true
        val results = search("sunrise")
        val page = results.childFragmentManager.fragments.filterIsInstance<VideoViewModel>().single()
        waitFor { (page.binding?.recycler?.adapter?.itemCount ?: 0) > 0 }
        val cell = page.binding!!.recycler.layOut().getChildAt(0)
        val likes = cell.findViewById<TextView>(R.id.titleView)!!
        // In this layout titleView carries the like count, 2 for the first sunrise video, and the
        // cell has no photoView.
        assertEquals("2", likes.text.toString())
        assertEquals(null, cell.findViewById<View>(R.id.photoView))
    }
}
