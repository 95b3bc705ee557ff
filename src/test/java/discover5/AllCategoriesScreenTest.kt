/*
 * Follows the category path across two screens. A category cell on the discover screen opens
 * AllCategoriesActivity for that category. That page lists the category's videos, hashtags,
 * challenges and creators as rails, and a video there opens the player. The intent captured at one
 * step is reused to build the next activity, so its extras carry over unchanged. The second test
 * recreates the category page and checks that it still holds one fragment and the same first rail.
 */
package discover5

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.miriria.base.presentation.customView.ObvaToBoldTextView
import com.miriria.discover.activity.AllCategoriesActivity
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
class AllCategoriesScreenTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun aCategoryTappedOnTheDiscoverScreenOpensItsPageWhoseItemsOpenTheirScreens() {
        // The host's context, as MainApplication gives it: the deep links take their package prefix from it.
        KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().appContext =
            ApplicationProvider.getApplicationContext()
        val discover = Robolectric.buildActivity(DiscoverActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DiscoverActivity::class.java)).setup().get()
        val rails = firstOf(discover.window.decorView, RecyclerView::class.java)!!
        waitFor { rails.adapter!!.itemCount > 0 }
        rails.layOut()
        // The last rail lists the categories; its first cell is "Dance".
        val categories = firstOf(rails.getChildAt(5), RecyclerView::class.java)!!.layOut()
        categories.getChildAt(0).performClick()
        val opened = shadowOf(discover).nextStartedActivity
        // The category page opens by explicit component rather than by a link, so the class name
        // is checked instead of dataString.
        assertEquals(AllCategoriesActivity::class.java.name, opened.component!!.className)
        assertEquals("cat1", opened.getStringExtra("id"))

        // Built from the captured intent, so its "id" extra, cat1, is what this page loads.
        val page = Robolectric.buildActivity(AllCategoriesActivity::class.java, opened).setup().get()
        val list = firstOf(page.window.decorView, RecyclerView::class.java)!!
        waitFor { list.adapter!!.itemCount > 0 }
        list.layOut()
        val names = (0 until list.childCount).map { firstOf(list.getChildAt(it), ObvaToBoldTextView::class.java)!!.text.toString() }
        assertEquals(listOf("Dance videos", "Dance hashtags", "Dance challenges", "Dance creators"), names)

        // The category's most viewed video opens in the player, the rail's other videos after it.
        firstOf(list.getChildAt(0), RecyclerView::class.java)!!.layOut().getChildAt(0).performClick()
        val player = shadowOf(page).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://timeline", player.dataString)
        // Compared as a list, so unlike the set checks elsewhere the order of the ids matters
        // here.
        assertEquals(listOf("v1", "v4", "v5"), player.getStringArrayListExtra("VIDEO_ID"))
    }

    @Test
    fun aRecreatedCategoryPageIsStillOnePageOfTheSameCategory() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AllCategoriesActivity::class.java).putExtra("id", "cat1")
        // setup() runs the activity up to resumed, and recreate() then rebuilds it as on a
        // configuration change.
        val page = Robolectric.buildActivity(AllCategoriesActivity::class.java, intent).setup().recreate().get()
        // Exactly one fragment: the recreated activity must not add a second page on top of the
        // restored one.
        assertEquals(1, page.supportFragmentManager.fragments.size)
        val list = firstOf(page.window.decorView, RecyclerView::class.java)!!
        waitFor { list.adapter!!.itemCount > 0 }
        list.layOut()
        assertEquals("Dance videos", firstOf(list.getChildAt(0), ObvaToBoldTextView::class.java)!!.text.toString())
    }
}
