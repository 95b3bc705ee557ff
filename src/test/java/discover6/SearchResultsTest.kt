/*
 * search, tab and tapRow chain together in each test. search leaves the result fragment committed.
 * tab selects a page, then waits until that page's child fragment has a RecyclerView with rows.
 * tapRow lays the list out and clicks one row's item view. activity always holds the screen built
 * last, so the next started intent belongs to the latest search. rowsNaming reduces the laid-out
 * rows to names, so a test can compare which items are shown. The first test calls the view
 * models' static fetch methods directly to push a second result onto a tab that is already shown.
 */
package discover6

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.discover.ChallengesSearchViewModel
import app.discover.HashtagViewModel
import app.discover.ProfileViewModel
import app.discover.SoundsViewModel
import app.discover.VideoViewModel
import backend.BackendServer
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.miriria.base.presentation.customView.ObvaToMediumAutoCompleteView
import com.miriria.discover.activity.DiscoverActivity
import com.miriria.discover.fragment.SearchResultFragment
import com.miriria.domain.entities.discover.DiscoverRequest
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

    /**
     * Replaced by every search; a test that searches twice reads intents and fragments from the
     * second screen only.
     */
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

    /**
     * The page is found by type, not by the selected position, so position and type must name the
     * same tab.
     */
    private fun SearchResultFragment.tab(position: Int, type: Class<out Fragment>): RecyclerView {
        firstOf(requireView(), TabLayout::class.java)!!.getTabAt(position)!!.select()
        // The lookup is redone on each call because the page's fragment and its view may only be
        // created after the selection.
        fun list() = childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.let { firstOf(it, RecyclerView::class.java) }
        // A page with no rows never passes this wait, so this helper only fits queries that have
        // results.
        waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        return list()!!
    }

    private fun RecyclerView.tapRow(position: Int) {
        layOut()
        // Laying out first creates the view holders; a position outside the laid-out rows would
        // yield null here.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** For each row laid out, the first of [names] its texts show (null for none). */
    private fun RecyclerView.rowsNaming(names: List<String>): List<String?> {
        layOut()
        // Joins the text of every TextView under v, depth first, with spaces; a view that is
        // neither text nor a group adds an empty string.
        fun texts(v: View): String = if (v is TextView) v.text.toString()
            else (0 until ((v as? ViewGroup)?.childCount ?: 0)).joinToString(" ") { texts((v as ViewGroup).getChildAt(it)) }
        // Each row maps to the first entry of names, in list order, that its joined text contains,
        // or to null when it contains none.
        return (0 until childCount).map { row -> texts(getChildAt(row)).let { t -> names.firstOrNull { it in t } } }
    }

    @Test
    fun aSecondResultOnAShownTabReplacesItsRows() {
        var results = search("chen")
        val users = results.tab<ProfileViewModel>(1)
        val names = listOf("Asha Rao", "Ben Okafor", "Chen Li")
        // The query matches only one of the three seeded users.
        assertEquals(listOf("Chen Li"), users.rowsNaming(names))
        // The store is edited directly, so the next fetch returns user u2 with an empty image URL.
        BackendServer.store!!.users["u2"]!!.profileImageUrl = ""  // Ben without a picture
        // A second fetch, delivered to the page that is already shown; its result replaces the
        // rows instead of being appended.
        ProfileViewModel.fetchProfileRail(results.childFragmentManager.fragments.filterIsInstance<ProfileViewModel>().single(),
            DiscoverRequest("e", "", 20, 1))
        // The first result had one row and this one has two.
        waitFor { users.adapter!!.itemCount == 2 }
        assertEquals(listOf("Ben Okafor", "Chen Li"), users.rowsNaming(names))
        // Ben has no picture: the row that showed Chen's shows none now (its image request names the image).
        fun avatar(row: Int) = firstOf(users.getChildAt(row), SimpleDraweeView::class.java)!!.controller.toString()
        // The avatar is read through the controller's string form, which names the requested
        // image.
        assertEquals(listOf(false, true), listOf(avatar(0), avatar(1)).map { "chen.png" in it })

        results = search("food")
        val hashtags = results.tab<HashtagViewModel>(3)
        val tags = listOf("#dance", "#food")
        assertEquals(listOf("#food"), hashtags.rowsNaming(tags))
        HashtagViewModel.fetchHashtagResult(results.childFragmentManager.fragments.filterIsInstance<HashtagViewModel>().single(),
            DiscoverRequest("dance", "", 20, 1))
        // The wait is on names rather than on the count, because swapping one hashtag for another
        // leaves the count at one.
        waitFor { hashtags.rowsNaming(tags) == listOf("#dance") }
        assertEquals(listOf("#dance"), hashtags.rowsNaming(tags))
    }

    @Test
    fun theUsersTabListsTheMatchingProfilesAndOneOpensItsProfile() {
        val results = search("chen")
        val list = results.tab<ProfileViewModel>(1)
        assertEquals(1, list.adapter!!.itemCount)
        list.tapRow(0)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://userprofile", opened.dataString)
        // u3 is the id of the single matching user.
        assertEquals("u3", opened.getStringExtra("USER_ID"))
    }

    @Test
    fun theSoundsTabListsTheMatchingSoundsAndOneOpensItsPage() {
        val results = search("neon")
        val list = results.tab<SoundsViewModel>(2)
        assertEquals(1, list.adapter!!.itemCount)
        list.tapRow(0)
        val opened = shadowOf(activity).nextStartedActivity
        // A sound opens its screen by explicit component, while the other kinds open deep links.
        assertEquals(SoundActivity::class.java.name, opened.component!!.className)
        assertEquals("s2", opened.getStringExtra("sound_id"))
    }

    @Test
    fun theVideosTabShowsTheFoundVideosAndOneOpensThePlayerOnIt() {
        val results = search("dance")
        val list = results.tab<VideoViewModel>(0)
        assertEquals(3, list.adapter!!.itemCount)
        // Row 1 is v4. The player receives it first, followed by the remaining results in their
        // order.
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
        // A challenge opens by its id, h3, rather than by title.
        assertEquals("h3", opened.getStringExtra("hashtag_id"))
    }
}
