package discover6

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.discover.ChallengesSearchViewModel
import app.discover.HashtagViewModel
import app.discover.ProfileViewModel
import app.discover.SoundsViewModel
import app.discover.VideoViewModel
import com.google.android.material.tabs.TabLayout
import com.miriria.base.presentation.customView.ObvaToMediumAutoCompleteView
import com.miriria.discover.activity.DiscoverActivity
import com.miriria.discover.fragment.SearchResultFragment
import com.miriria.sound.ui.SoundActivity
import config.ActivityState
import discover3.firstOf
import discover3.layOut
import discover3.waitFor
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The discover screen's search: the typed query's search action opens the result tabs, each tab
 * searching the backend replacement for its kind of item; a tapped item opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    @get:Rule
    val backend = BackendKoinRule()

    private lateinit var activity: DiscoverActivity

    @Before
    fun host() {
        val config = KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig()
        config.appContext = ApplicationProvider.getApplicationContext()
    }

    /** Opens the discover screen, types [query] and presses the keyboard's search action. */
    private fun search(query: String): SearchResultFragment {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DiscoverActivity::class.java)
        activity = Robolectric.buildActivity(DiscoverActivity::class.java, intent).setup().get()
        val field = firstOf(activity.window.decorView, ObvaToMediumAutoCompleteView::class.java)!!
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.canonicalName) as SearchResultFragment
    }

    /** Selects the tab at [position] and returns its page's list once it shows a result. */
    private inline fun <reified T : Fragment> SearchResultFragment.tab(position: Int): RecyclerView = tab(position, T::class.java)

    private fun SearchResultFragment.tab(position: Int, type: Class<out Fragment>): RecyclerView {
        firstOf(requireView(), TabLayout::class.java)!!.getTabAt(position)!!.select()
        fun list() = childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.let { firstOf(it, RecyclerView::class.java) }
        waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        return list()!!
    }

    private fun RecyclerView.tapRow(position: Int) {
        layOut()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theUsersTabListsTheMatchingProfilesAndOneOpensItsProfile() {
        val results = search("chen")
        val list = results.tab<ProfileViewModel>(1)
        assertEquals(1, list.adapter!!.itemCount)
        list.tapRow(0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://userprofile", opened.dataString)
        assertEquals("u3", opened.getStringExtra("USER_ID"))
    }

    @Test
    fun theSoundsTabListsTheMatchingSoundsAndOneOpensItsPage() {
        val results = search("neon")
        val list = results.tab<SoundsViewModel>(2)
        assertEquals(1, list.adapter!!.itemCount)
        list.tapRow(0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SoundActivity::class.java.name, opened.component!!.className)
        assertEquals("s2", opened.getStringExtra("sound_id"))
    }

    @Test
    fun theVideosTabShowsTheFoundVideosAndOneOpensThePlayerOnIt() {
        val results = search("dance")
        val list = results.tab<VideoViewModel>(0)
        assertEquals(3, list.adapter!!.itemCount)
        list.tapRow(1)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://timeline", opened.dataString)
        assertEquals(listOf("v4", "v1", "v5"), opened.getStringArrayListExtra("VIDEO_ID"))
    }

    @Test
    fun theHashtagsTabListsTheMatchingHashtagsAndOneOpensItsPage() {
        val results = search("food")
        val list = results.tab<HashtagViewModel>(3)
        assertEquals(1, list.adapter!!.itemCount)
        list.tapRow(0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://hashtag", opened.dataString)
        assertEquals("food", opened.getStringExtra("hashtag_title"))
    }

    @Test
    fun theChallengesTabListsTheMatchingChallengesAndOneOpensItsPage() {
        val results = search("summer")
        val list = results.tab<ChallengesSearchViewModel>(4)
        assertEquals(1, list.adapter!!.itemCount)
        list.tapRow(0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://challengedetail", opened.dataString)
        assertEquals("h3", opened.getStringExtra("hashtag_id"))
    }
}
