package app.ui.binding

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ixletor.databinding.EpisodeUpNextItemBinding
import config.ActivityState
import managers.ClientContextManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardBindingTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The stores the font views and theme adapters look up, as the SDK's core module names them.
        stopKoin()
        startKoin {
            androidContext(activity.application)
            modules(module {
                single(named("config_module")) { ActivityState() }
                single(named("client_context")) { ClientContextManager() }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun leaderboardInflatesWithItsIncludedNoDataLayoutAndThemesTheProgressBar() {
        val binding = LeaderboardBinding.inflate(LayoutInflater.from(activity), null, false)

        // The app-level mapper loaded the leaderboard module's mapper, which made the Impl and
        // bound the included no-data layout through its own tag.
        assertTrue(binding is LeaderboardBindingImpl)
        assertNotNull(binding.layoutNoData.tvTitle)
        assertTrue(binding.layoutNoData.root.parent === binding.root)
        assertNotNull(binding.item1.inner)
        assertNotNull(binding.tvTitle)

        binding.executePendingBindings()
        // No theme colour in the config: the tab-bar colour resource tints the progress bar.
        val tabBar = ContextCompat.getColor(activity, com.app.R.color.tab_bar_color)
        assertEquals(PorterDuffColorFilter(tabBar, PorterDuff.Mode.SRC_IN), binding.progressbar.indeterminateDrawable.current.colorFilter)
        assertTrue(!binding.hasPendingBindings())
    }

    @Test
    fun viewBindingNamesTheFirstMissingView() {
        val empty = FrameLayout(activity)
        val error = runCatching { EpisodeUpNextItemBinding.bind(empty) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        assertEquals("Missing required view with ID: fenvedex.tv:id/episode_up_next_counter", error!!.message)
    }
}
