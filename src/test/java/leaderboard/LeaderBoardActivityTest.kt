/*
 * Opens LeaderBoardActivity for hashtag h3 against the backend that BackendKoinRule provides. The
 * first test checks the rules text and the ranking list; the second checks that a date range with
 * no videos shows the empty state instead. Each test builds the activity from an intent, then
 * waits for its asynchronous loads by polling with the main looper.
 */
package leaderboard

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import com.miriria.leaderboard.ui.LeaderBoardActivity
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LeaderBoardActivityTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Polls done for up to 10 s, idling the main looper and sleeping 20 ms each round so
     * background loads can finish. A final idle runs whatever the last round posted. A timeout is
     * not reported here; the assertions that follow fail instead.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsTheRulesAndTheRankingOfAChallenge() {
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), LeaderBoardActivity::class.java)
                .putExtra("hashtag_id", "h3")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.leaderboardRecyclerView)!!
        val rules = activity.findViewById<TextView>(R.id.tvDisclaimer)!!
        waitFor { list.adapter!!.itemCount > 0 && rules.text.isNotEmpty() }

        assertEquals("Post a video tagged #summerchallenge. Ranking goes by likes.", rules.text.toString())
        // #summerchallenge's two videos, ranked 1 and 2.
        assertEquals(2, list.adapter!!.itemCount)
        // RecyclerView creates its child views only after measure and layout, so the list is given
        // a 1080×1920 size before its first row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("1", list.getChildAt(0)!!.findViewById<TextView>(R.id.titleText)!!.text.toString())
        // With rankings on screen, the empty-state title stays hidden.
        assertFalse(activity.findViewById<View>(R.id.noDataTitle)!!.isShown)
    }

    @Test
    fun aRankingWithNoVideosShowsTheEmptyState() {
        // A range in 2100: none of the challenge's videos was posted in it.
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), LeaderBoardActivity::class.java)
                .putExtra("hashtag_id", "h3").putExtra("from_date", 4102444800000L).putExtra("to_date", 4133980800000L)).setup().get()
        val title = activity.findViewById<TextView>(R.id.noDataTitle)!!
        waitFor { title.isShown }
        assertEquals("No rankings yet", title.text.toString())
        assertEquals("Videos that join this challenge are ranked here by their likes.",
            activity.findViewById<TextView>(R.id.noDataMessage)!!.text.toString())
        // The empty state also shows an image; only the presence of a drawable is checked.
        assertNotNull(activity.findViewById<ImageView>(R.id.noDataImage)!!.drawable)
    }
}
