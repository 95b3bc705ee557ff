/*
 * Tests the leaderboard at two levels against BackendKoinRule's backend. Some tests call the
 * repository use cases directly and take the first value of each flow inside runBlocking. Another
 * test lets LeaderBoardActivity render a row. Each use case wraps a LeaderboardRepoImp built on
 * the Koin-provided LeaderboardApi and Dispatchers.IO. Its Result2 is cast to Success, so a
 * failure shows up as a ClassCastException, or it is checked to be a Failure.
 */
package leaderboard

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.api.LeaderboardApi
import com.miriria.leaderboard.ui.LeaderBoardActivity
import discover3.layOut
import discover3.waitFor
import org.robolectric.Robolectric
import app.leaderboard.LeaderboardRepoImp
import app.leaderboard.viewmodel.LeaderboardHelper
import app.leaderboard.viewmodel.LeaderboardRepository
import app.leaderboard.viewmodel.RulesRepository
import app.result.Result2
import com.miriria.domain.entities.leaderboard.LeaderBoardList
import com.miriria.domain.entities.leaderboard.LeaderboardParams
import com.miriria.domain.entities.leaderboard.LeaderboardRulesData
import com.miriria.domain.entities.leaderboard.LeaderboardRulesParams
import feed.BackendKoinRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Builds a fresh repository on each call. The API is resolved from the Koin context the rule
     * sets up, so this only works while a test is running.
     */
    private fun repo() = LeaderboardRepoImp(get(LeaderboardApi::class.java), Dispatchers.IO)

    @Test
    fun rulesAndRankingOfAChallenge() = runBlocking {
        // The rules params are a language code and the hashtag id.
        val rules = RulesRepository(repo()).execute(LeaderboardRulesParams("en", "h3")).first()
        assertEquals("Post a video tagged #summerchallenge. Ranking goes by likes.",
            (rules as Result2.Success<LeaderboardRulesData>).value.result)

        // Both videos tagged #summerchallenge (v1, v5), no likes yet: more views first.
        val ranking = LeaderboardRepository(repo()).execute(LeaderboardParams("h3", null, null)).first()
        // rankings may be null, and orEmpty turns that into an empty list so the comparisons still
        // run.
        val rankings = (ranking as Result2.Success<LeaderBoardList>).value.result.rankings.orEmpty()
        assertEquals(listOf("v1", "v5"), rankings.map { it.videoId })
        assertEquals(listOf(1, 2), rankings.map { it.rank })
    }

    @Test
    fun aLeaderboardRowNamesItsVideosOwner() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LeaderBoardActivity::class.java).putExtra("hashtag_id", "h3")
        val activity = Robolectric.buildActivity(LeaderBoardActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.leaderboardRecyclerView)!!
        waitFor { list.adapter!!.itemCount > 0 }
        // The list is laid out only after rows have arrived, so getChildAt(0) has a view to
        // return.
        list.layOut()

        // The first row (a row fills the screen): v1's rank and its owner, Asha.
        val row = list.getChildAt(0)
        assertEquals("1", row.findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertEquals("asha", row.findViewById<TextView>(R.id.nameText)!!.text.toString())
    }

    @Test
    fun aDateRangeKeepsOnlyTheVideosMadeInIt() = runBlocking {
        // A start bound 86 400 000 ms, one day, after now; no video can date from then, so the
        // ranking is empty.
        val future = System.currentTimeMillis() + 86_400_000L
        val ranking = LeaderboardRepository(repo()).execute(LeaderboardParams("h3", future, null)).first()
        assertTrue((ranking as Result2.Success<LeaderBoardList>).value.result.rankings.orEmpty().isEmpty())
    }

    @Test
    fun myRankNeedsASignedInUser() = runBlocking {
        // No one is signed in, so asking for the signed-in user's rank comes back as a Failure.
        val rank = LeaderboardHelper(repo()).execute(LeaderboardParams("h3", null, null)).first()
        assertTrue(rank is Result2.Failure)
    }
}
