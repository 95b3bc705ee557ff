package discover3

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.miriria.sound.ui.SoundActivity
import com.miriria.sound.ui.SoundDetailFragment
import feed.BackendKoinRule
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
        waitFor { list.adapter!!.itemCount > 0 && title.text.isNotEmpty() }

        assertEquals("Morning Walk", title.text.toString())
        assertEquals(setOf("v1", "v4", "v5"), list.videoIds())
    }
}
