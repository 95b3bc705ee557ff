/*
 * Opens the hashtag screen through its deep link with the title "#dance". It checks that the title
 * shows as given, the count reads 3 and the grid holds v1, v4 and v5. It waits for both the grid
 * and the count text, since the assertions need both filled.
 */
package discover3

import com.miriria.hashtag.ui.HashtagDetailActivity
import com.miriria.hashtag.ui.HashtagDetailFragment
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HashtagDetailScreenTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun theHashtagLinkShowsTheHashtagAndItsVideos() {
        val activity = openDeepLink("miriria://hashtag", mapOf("hashtag_title" to "#dance"))
        val screen = (activity as HashtagDetailActivity).supportFragmentManager.fragments
            .filterIsInstance<HashtagDetailFragment>().single().binding!!
        val list = screen.recyclerView
        val count = screen.countText
        waitFor { list.adapter!!.itemCount > 0 && count.text.isNotEmpty() }

        assertEquals("#dance", screen.titleText.text.toString())
        assertEquals("3", count.text.toString())
        assertEquals(setOf("v1", "v4", "v5"), list.videoIds())
    }
}
