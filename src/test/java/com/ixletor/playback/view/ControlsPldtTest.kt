/*
 * Renders the player view with clientName "pldt" over a created player that is not playing, then
 * drives its controls. The speed sheet changes the player's playbackRateFactor directly, while the
 * episode list and the back arrow only emit events, read from support.events. The order of steps
 * matters: the speed sheet has to be closed with a tap on controller_parent before the episodes
 * button is clicked.
 */
package com.ixletor.playback.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.facebook.react.bridge.ReadableMap
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The PLDT controls (prop clientName "pldt"): the playback speed sheet sets the player's rate,
 * the episode list and back go to JS.
 */
@RunWith(RobolectricTestRunner::class)
class ControlsPldtTest {
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() = support.start()

    @After
    fun tearDown() = support.stop()

    /**
     * Sends a down and an up at the same point, 50 ms apart, then idles the main looper for 400 ms
     * so that any reaction the view posts with a delay has run before the caller asserts.
     */
    private fun tap(target: View) {
        val now = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500f, 500f, 0))
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 500f, 500f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun theSpeedSheetSetsThePlayersRateAndTheEpisodeListAndBackGoToJs() {
        val id = support.createdPlayer()
        val player = QpNxgPlayerModule.playerFor(id)!!
        // The activity that render returns is not needed here, only the rendered view.
        val (_, view) = support.render("""{"playerID": $id, "clientName": "pldt",
            "appTheme": ${PlayerViewTestSupport.THEME}, "resourceMetaData": ${PlayerViewTestSupport.metaData("tvepisode")},
            "episodeList": ${ControlsMobileTest.upNext("ep")}}""")
        support.load(id)
        val events = support.events

        assertEquals(View.VISIBLE, view.v(R.id.button_playback_speed).visibility)
        // The speed button opens playback_controller, the sheet that holds the speed options.
        view.v(R.id.button_playback_speed).performClick()
        assertEquals(View.VISIBLE, view.v(R.id.playback_controller).visibility)
        view.v(R.id.playback_speed_1_5_view).performClick()
        // Each option sets the rate at once, with no wait, so 1.5 and then 0.75 can be read right
        // after each click.
        assertEquals(1.5f, player.playbackRateFactor)
        view.v(R.id.playback_speed_0_75_view).performClick()
        assertEquals(0.75f, player.playbackRateFactor)

        assertEquals(View.VISIBLE, view.v(R.id.button_episodes).visibility)
        // A tap on the player closes the sheet.
        tap(view.v(R.id.controller_parent))
        assertEquals(View.GONE, view.v(R.id.playback_controller).visibility)
        view.v(R.id.button_episodes).performClick()
        assertEquals(View.VISIBLE, view.v(R.id.horizontal_list_layout).visibility)
        // Clicks the image of the row at adapter position 1, so the event's selectedPosition must
        // be 1.
        support.listRow(view, 1).v(R.id.up_next_item_image).performClick()
        // names and payloads are read at the same index, and lastIndexOf takes the most recent
        // upNextListSelected.
        val picked = events.payloads[events.names.lastIndexOf("upNextListSelected")] as ReadableMap
        assertEquals("episodeList", picked.getString("type"))
        assertEquals(1, picked.getInt("selectedPosition"))

        view.v(R.id.back_arrow).performClick()
        // For this client, onNativeBackPress carries no payload, so the entry at its index is
        // null.
        assertEquals(null, events.payloads[events.names.indexOf("onNativeBackPress")])
    }
}
