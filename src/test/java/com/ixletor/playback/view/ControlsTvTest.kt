/*
 * Sets Robolectric's UI mode to television and leaves touch mode, so the rendered view shows its
 * TV controls. Remote key events are then sent through the view, and the test checks the player's
 * state and position. Playback starts through the module's "play" call because createdPlayer turns
 * autoPlayOnLoad off. Centre toggles pause and play, and the media keys move the position by
 * exactly 10 s from where it paused. Each step waits with runUntil, because the player changes
 * state on its own threads.
 */
package com.ixletor.playback.view

import android.app.UiModeManager
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.vstb7.player.model.PlaybackState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowUIModeManager

/**
 * On a TV the "QpNxgPlayerView" shows the TV controls, driven by the remote's keys as they pass
 * through the view: centre toggles play/pause, the media keys seek 10 s, back closes an open panel
 * before it goes to JS.
 */
@RunWith(RobolectricTestRunner::class)
class ControlsTvTest {
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() = support.start()

    @After
    fun tearDown() = support.stop()

    /**
     * Sends a down and then an up for the same key, so the view's key handling sees a full press.
     */
    private fun press(view: View, keyCode: Int) {
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    @Test
    fun theRemotesKeysPlayPauseSeekAndGoBack() {
        // The UI mode and touch mode are set before render, so the view is created already in
        // television mode.
        val uiMode = support.app.getSystemService(UiModeManager::class.java)
        Shadow.extract<ShadowUIModeManager>(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // Out of touch mode, views can take focus without a touch, which the seek bar's focus
        // check below relies on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val id = support.createdPlayer()
        val player = QpNxgPlayerModule.playerFor(id)!!
        val (activity, view) = support.render("""{"playerID": $id, "appTheme": ${PlayerViewTestSupport.THEME},
            "resourceMetaData": ${PlayerViewTestSupport.metaData("movie", skip = "")}}""")
        // Attaches the view to the activity's window, as the app does.
        activity.setContentView(view)
        support.load(id)
        assertTrue(view.findViewById<View>(R.id.current_position_txt) != null)
        // Loaded, the controls show with the focus on the seek bar.
        assertTrue(view.v(R.id.exo_progress).isFocused)
        // The promise must resolve; the state then reaches STARTED on the player's own thread.
        assertTrue(support.call("play", "[$id]").isResolved)
        support.runUntil { player.playbackState == PlaybackState.STARTED }

        press(view, KeyEvent.KEYCODE_DPAD_CENTER)
        support.runUntil { player.playbackState == PlaybackState.PAUSED }
        assertEquals(PlaybackState.PAUSED, player.playbackState)
        assertEquals(View.VISIBLE, view.v(R.id.exo_play).visibility)

        // Example: paused at 7_000 ms, fast forward waits for exactly 17_000 and rewind for 7_000
        // again, so each seek must land on its exact target.
        val paused = player.currentTimeInWindowMs
        press(view, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
        support.runUntil { player.currentTimeInWindowMs == paused + 10_000 }
        assertEquals(paused + 10_000, player.currentTimeInWindowMs)
        press(view, KeyEvent.KEYCODE_MEDIA_REWIND)
        support.runUntil { player.currentTimeInWindowMs == paused }
        assertEquals(paused, player.currentTimeInWindowMs)

        press(view, KeyEvent.KEYCODE_DPAD_CENTER)
        support.runUntil { player.playbackState == PlaybackState.STARTED }
        assertEquals(PlaybackState.STARTED, player.playbackState)

        // Back first closes the open quality panel; only with no panel open does it reach JS.
        view.v(R.id.button_quality).performClick()
        assertEquals(View.VISIBLE, view.v(R.id.video_quality_layout).visibility)
        // Back is sent as a key-up alone. With the quality panel open, it closes the panel and
        // emits nothing.
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(View.GONE, view.v(R.id.video_quality_layout).visibility)
        assertTrue(!support.events.names.contains("onNativeBackPress"))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Exactly one event means only the second back reached JS.
        assertEquals(1, support.events.names.count { it == "onNativeBackPress" })
    }
}
