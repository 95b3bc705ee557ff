/*
 * Exercises the discover screen's search field and its analytics against the backend replacement.
 * host runs before each test and puts the application context and an analytics listener into the
 * config the SDK reads; the listener appends each reported event to events. open builds the
 * activity. Text typed into the field fills its SearchResultAdapter asynchronously, so the tests
 * wait on the adapter's count or items before they build rows with getView and click them. Where a
 * click leads is read back from the shadow activity's next started intent.
 */
package discover5

import analytics.AnalyticsListener
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent
import app.discover.adapters.SearchResultAdapter
import app.res.ViewIds
import com.miriria.base.presentation.customView.ObvaToMediumAutoCompleteView
import com.miriria.discover.activity.DiscoverActivity
import com.miriria.domain.entities.discover.allVideo.HashtagItem
import com.miriria.domain.entities.feed.VideoInfo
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

@RunWith(RobolectricTestRunner::class)
class DiscoverSearchTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Collects every event reported during one test, in arrival order. The assertions use single,
     * so an event reported twice fails the test.
     */
    private val events = ArrayList<AnalyticsEvents>()

    @Before
    fun host() {
        // The host's context and analytics listener, as MainApplication's host gives them.
        val config = KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig()
        config.appContext = ApplicationProvider.getApplicationContext()
        // Events reach the list only through this callback, so it has to be in place before open
        // builds the screen.
        config.miriRiaAnalyticsCallback = object : AnalyticsListener {
            override fun onAnalyticsEvent(event: AnalyticsEvents) { events += event }
        }
    }

    private fun open(): DiscoverActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DiscoverActivity::class.java)
        return Robolectric.buildActivity(DiscoverActivity::class.java, intent).setup().get()
    }

    /**
     * Takes the first such field found in the screen's view tree.
     */
    private fun DiscoverActivity.searchField() = firstOf(window.decorView, ObvaToMediumAutoCompleteView::class.java)!!

    @Test
    fun typedTextSuggestsVideosAndHashtagsAndASuggestionOpensItsScreen() {
        val activity = open()
        val field = activity.searchField()
        field.setText("dance")
        val suggestions = field.adapter as SearchResultAdapter
        // Suggestions arrive after a backend round trip, so the adapter can still be empty right
        // after setText.
        waitFor { suggestions.count > 0 }

        // The videos tagged or titled "dance" (most viewed first), then the hashtag.
        val items = suggestions.items
        // Rows follow the adapter's order, with videos first and the hashtag after them; with
        // three videos the hashtag sits at position 3.
        assertEquals(listOf("v1", "v4", "v5"), items.filterIsInstance<VideoInfo>().map { it.videoId })
        assertEquals(listOf("dance"), items.filterIsInstance<HashtagItem>().map { it.title })

        // The second video's row: the player opens on it, the other suggested videos after it.
        val parent = FrameLayout(activity)
        // Row 1 is v4. The player intent puts the tapped video first and keeps the other
        // suggestions in their order, giving v4, v1, v5.
        suggestions.getView(1, null, parent).findViewById<android.view.View>(ViewIds.itemContainer)!!.performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://timeline", player.dataString)
        assertEquals(listOf("v4", "v1", "v5"), player.getStringArrayListExtra("VIDEO_ID"))

        // The hashtag's row counts its videos, and opens the hashtag page by title.
        val hashtagRow = suggestions.getView(3, null, parent)
        // The count is shown as the number followed by the word videos.
        assertEquals("3 videos", hashtagRow.findViewById<android.widget.TextView>(ViewIds.countText)!!.text.toString())
        hashtagRow.findViewById<android.view.View>(ViewIds.itemContainer)!!.performClick()
        val hashtag = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://hashtag", hashtag.dataString)
        assertEquals("dance", hashtag.getStringExtra("hashtag_title"))
    }

    @Test
    fun aSuggestedChallengeOpensTheChallengePageByIdNotTheHashtagPage() {
        val activity = open()
        val field = activity.searchField()
        field.setText("summer")
        val suggestions = field.adapter as SearchResultAdapter
        // The wait is for a hashtag row in particular, and its index is looked up afterwards
        // because it depends on how many videos match.
        waitFor { suggestions.items.any { it is HashtagItem } }
        val row = suggestions.items.indexOfFirst { it is HashtagItem }
        suggestions.getView(row, null, FrameLayout(activity)).findViewById<android.view.View>(ViewIds.itemContainer)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://challengedetail", opened.dataString)
        // h3 is the seeded challenge. A challenge routes by id to the challenge page, while the
        // plain dance hashtag above routed by title to the hashtag page.
        assertEquals("h3", opened.getStringExtra("hashtag_id"))
    }

    @Test
    fun anEmptyQueryClearsTheSuggestions() {
        val field = open().searchField()
        field.setText("food")
        val suggestions = field.adapter as SearchResultAdapter
        waitFor { suggestions.count > 0 }
        field.setText("")
        // The count is checked after a single main-looper idle, without waitFor.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(0, suggestions.count)
    }

    @Test
    fun theDiscoverScreenReportsItsScreenViewSearchAndTappedItems() {
        val activity = open()
        var rails = firstOf(activity.window.decorView, RecyclerView::class.java)!!
        // The rails adapter and the screen-view event both arrive asynchronously. Waiting for both
        // keeps single from running before the event exists.
        waitFor { rails.adapter!!.itemCount > 0 && events.isNotEmpty() }
        val view = events.single { it.event == AnalyticsEvent.ScreenView }
        assertEquals("Discover", view.properties["page_name"])

        val field = activity.searchField()
        field.setText("sunrise")
        // The keyboard's search action, not the typing, is what triggers the SearchClick event
        // carrying the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { events.any { it.event == AnalyticsEvent.SearchClick } }
        assertEquals("sunrise", events.single { it.event == AnalyticsEvent.SearchClick }.properties["search_query"])
        // The search shows its results in the screen's place; back returns to the rails.
        activity.onBackPressed()
        // The rails list is found again after back, because the search results took the screen's
        // place.
        rails = firstOf(activity.window.decorView, RecyclerView::class.java)!!
        // More than three rows are needed because row 3 holds the Challenges rail that is tapped
        // below.
        waitFor { (rails.adapter?.itemCount ?: 0) > 3 }

        // A challenge of the "Challenges" rail: a thumbnail click and a join-challenge event.
        rails.layOut()
        // Row 3 of the outer list holds its own horizontal RecyclerView, which is laid out so that
        // its first child, the challenge h3, exists to be clicked.
        firstOf(rails.getChildAt(3), RecyclerView::class.java)!!.layOut().getChildAt(0).performClick()
        waitFor { events.any { it.event == AnalyticsEvent.ChallengeJoin } }
        val click = events.single { it.event == AnalyticsEvent.ThumbnailClick }
        // For a challenge thumbnail, vertical_index carries the hashtag id and horizontal_index
        // carries the kind.
        assertEquals("h3", click.properties["vertical_index"])
        assertEquals("challenge", click.properties["horizontal_index"])
        assertEquals("h3", events.single { it.event == AnalyticsEvent.ChallengeJoin }.properties["element"])
    }
}
