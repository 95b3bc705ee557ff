/*
 * Opens SoundActivity for sound s1 by an explicit intent. It checks the sound's title and the
 * videos made with it, then that tapping a cell starts the player. The wait uses the list's child
 * count rather than the adapter's, so it holds only once the screen has laid out its cells itself.
 * The started intent is resolved through the package manager to confirm that it targets
 * TimelineVerticalActivity, and the tapped video's id must come first in VIDEO_ID.
 */
package discover3

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.miriria.sound.ui.SoundActivity
import com.miriria.sound.ui.SoundDetailFragment
import com.miriria.feed.vertical.TimelineVerticalActivity
import feed.BackendKoinRule
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SoundDetailScreenTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun showsTheSoundAndTheVideosMadeWithIt() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SoundActivity::class.java).putExtra("sound_id", "s1")
        val activity = Robolectric.buildActivity(SoundActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<SoundDetailFragment>().single().binding!!
        val list = screen.recyclerView
        val title = screen.titleText
        waitFor { list.childCount > 0 && title.text.isNotEmpty() }

        assertEquals("Morning Walk", title.text.toString())
        // The screen's own layout shows a cell per video.
        val cells = (0 until list.childCount).map { list.getChildAt(it) }
        // Each cell's tag is its video id; the set ignores order.
        assertEquals(setOf("v1", "v4", "v5"), cells.map { it.tag }.toSet())

        // A cell opens the timeline player (the manifest's activity for its link) on that video first.
        cells[1].performClick()
        val opened = shadowOf(activity).nextStartedActivity
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(TimelineVerticalActivity::class.java.name, context.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        assertEquals(cells[1].tag, opened.getStringArrayListExtra("VIDEO_ID")!!.first())
    }
}
