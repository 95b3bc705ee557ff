/*
 * Serves a generated 60 s WAV from a MockWebServer to a Player, waits until it is LOADED, and
 * registers it on QPDataBus under "Player-7" before React Native builds the view with playerID 7
 * and two ad cue points. The test then checks the bar's duration, progress and ad markers, pauses
 * the player, and drags across the bar. tearDown stops the player, removes the bus entry and shuts
 * down the server, so no state carries over to another test.
 */
package fenvedex.tv.views

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.ReactApplication
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import com.ixletor.vstb7.QPDataBus
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerBuilder
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekingState
import fenvedex.tv.MainActivity
import fenvedex.tv.R
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.ixletor.playback.view.PlayerViewTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The QPSeekbar view as React Native creates it, following a player of QPDataBus and seeking it. */
@RunWith(RobolectricTestRunner::class)
class QPSeekbarManagerTest {
    /**
     * Serves the WAV bytes to the player. It is started in loadedPlayer and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Kept so that tearDown can stop the player even when an assertion failed partway through; it
     * stays null if no player was loaded.
     */
    private var player: Player? = null

    @After
    fun tearDown() {
        player?.stop()
        QPDataBus.remove("Player-7")
        server.shutdown()
    }

    /**
     * Polls done for up to 20 s. Each round advances the main looper's clock by 20 ms and sleeps 2
     * ms so the player's other threads can move on. On a timeout it returns quietly, and the
     * assertion after it reports the failure.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    private fun loadedPlayer(app: Application): Player {
        DevicePcmPlayback.installRawAudioCodec()
        // The WAV is written to the cache directory and read back, so the dispatcher serves it
        // from memory.
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "seek.wav"), durationMs = 60_000).readBytes()
        server.dispatcher = PlayerViewTestSupport.streamOf(wav)
        server.start()
        // Set by the listener when the state reaches LOADED. runUntil polls it, so the load counts
        // as done only once this flag flips.
        var loaded = false
        val p = PlayerBuilder().mediaURL(server.url("/seek.wav").toString()).mediaType(MediaType.OTHER)
            .drmScheme(DRMScheme.NONE).build(app)
        p.addListener(object : Player.Listener {
            override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
                if (playbackState == PlaybackState.LOADED) loaded = true
            }
        })
        p.load()
        runUntil { loaded }
        // Stored in the field for tearDown before it is returned.
        return p.also { player = it }
    }

    /**
     * Sends a single touch event at x, halfway down the bar, with the down and event times both
     * set to now.
     */
    private fun touch(bar: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        bar.onTouchEvent(MotionEvent.obtain(now, now, action, x, bar.height / 2f, 0))
    }

    @Test
    fun theSeekbarFollowsThePlayersProgressAndScrubsToWhereTheTouchStops() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val player = loadedPlayer(app)
        QPDataBus.add("Player-7", player)
        val activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = (app as ReactApplication).reactNativeHost.reactInstanceManager
        // The player is registered under "Player-7" and the view gets playerID 7, so the view is
        // expected to find it by that key. adCuePoints is a JSON array string of milliseconds.
        val view = host.createView("QPSeekbar", activity, """{"playerID": 7, "adCuePoints": "[2000,6000]"}""")
        // The view is given a 1000×200 size by hand, so the bar has a width for the touch
        // positions to map onto.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 200)
        val bar = view.findViewById<PreviewTimeBar>(R.id.qp_progress)!!

        player.play()
        runUntil { bar.max > 0 && bar.progress > 0 }
        // The WAV lasts 60 000 ms, and the range allows 100 ms either way.
        assertTrue("max ${bar.max}", bar.max in 59_900..60_100)
        assertTrue("progress ${bar.progress}", bar.progress > 0)

        // The ad cue points are the bar's ad markers.
        val markers = DefaultTimeBar::class.java.getDeclaredField("adGroupTimesMs").apply { isAccessible = true }.get(bar) as LongArray
        val markerCount = DefaultTimeBar::class.java.getDeclaredField("adGroupCount").apply { isAccessible = true }.get(bar) as Int
        assertEquals(listOf(2000L, 6000L), markers.take(markerCount))

        player.pause()
        runUntil { player.playbackState == PlaybackState.PAUSED }
        // 80 % of the content width, measured inside the left and right padding.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.8f
        // Down, move and up all at the same x make a scrub that ends where it began.
        touch(bar, MotionEvent.ACTION_DOWN, x)
        touch(bar, MotionEvent.ACTION_MOVE, x)
        touch(bar, MotionEvent.ACTION_UP, x)
        shadowOf(Looper.getMainLooper()).idle()
        // The scrub stops at 80 % of the bar, and the paused player is sought to that progress.
        val scrubbed = bar.progress.toLong()
        // 80 % of about 60 000 ms is about 48 000. The range allows for rounding and for the bar's
        // own mapping of pixels to time.
        assertTrue("scrubbed to $scrubbed", scrubbed in 47_000L..49_000L)
        // The seek completes asynchronously, so the player's position is polled until it equals
        // the bar's progress.
        runUntil { player.currentTimeInWindowMs == scrubbed }
        assertEquals(scrubbed, player.currentTimeInWindowMs)
    }
}
