/*
 * Creates players through module calls made by PlayerViewTestSupport and starts MainActivity. It
 * has playWithNativeControls start PlayerActivity, then builds that activity itself from the
 * intent Robolectric recorded. The first test follows the screen from presentation through
 * playback to stop and destruction. The others check the presented event's player id and that the
 * back key enters picture-in-picture.
 */
package com.ixletor.playback.activity

import android.view.KeyEvent
import com.facebook.react.bridge.ReadableMap
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.playback.view.PlayerViewTestSupport
import com.ixletor.vstb7.player.model.PlaybackState
import fenvedex.tv.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The native full-screen player as "QpNxgPlayer".playWithNativeControls opens it over the app's
 * activity: it shows the player's ExoPlayer and closes when the player is stopped.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * The support object is started before each test and stopped after it. It holds the server,
     * the module calls and the recorded events.
     */
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() = support.start()

    @After
    fun tearDown() = support.stop()

    @Test
    fun playWithNativeControlsShowsThePlayerAndClosesOnStop() {
        // JS creates the player and hands it to the native screen, which loads and plays it.
        val created = support.call("createPlayer", """[{"mediaURL":"${support.server.url("/view.wav")}","mediaType":"OTHER"}]""")
        // The resolved value of createPlayer is the numeric player id.
        val id = (created.value as Number).toInt()
        assertTrue(support.call("attachListener", "[$id]").isResolved)
        val player = QpNxgPlayerModule.playerFor(id)!!
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(support.call("playWithNativeControls", "[$id]").isResolved)
        // Robolectric only records the started intent, so the test checks that it targets
        // PlayerActivity and then builds that activity from it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        val events = support.events
        // The presented event has already been sent by the time setup finishes.
        assertTrue(events.names.contains("isNativeVideoPlayerScreenPresented"))

        // The activity plays the player; once loaded, its view shows the player's ExoPlayer.
        val playerRoot = activity.findViewById<StyledPlayerView>(R.id.playerRoot)!!
        // The test waits until the view has a player attached and the player has reached STARTED.
        support.runUntil { playerRoot.player != null && player.playbackState == PlaybackState.STARTED }
        assertEquals(PlaybackState.STARTED, player.playbackState)
        // The check is on identity: the view must hold the same ExoPlayer instance, not a second
        // one.
        assertTrue(playerRoot.player === player.rawPlayer)

        assertTrue(support.call("stop", "[$id]").isResolved)
        // Stopping the player through the module is expected to finish the activity.
        support.runUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The rest of the lifecycle is driven here, and "isDismissPlayer" must be the last event
        // once the activity is destroyed.
        controller.pause().stop().destroy()
        assertEquals("isDismissPlayer", events.names.last())
    }

    @Test
    fun thePresentedEventCarriesThePlayersId() {
        val id = support.createdPlayer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(support.call("playWithNativeControls", "[$id]").isResolved)
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val events = support.events
        // The payload is taken at the first "isNativeVideoPlayerScreenPresented" event.
        val presented = events.payloads[events.names.indexOf("isNativeVideoPlayerScreenPresented")] as ReadableMap
        assertEquals(id, presented.getInt("playerID"))
    }

    @Test
    fun backEntersPictureInPictureAndKeepsTheScreen() {
        val id = support.createdPlayer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(support.call("playWithNativeControls", "[$id]").isResolved)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The key reaches the activity through its window once the window is attached.
        support.runUntil { activity.window.decorView.isAttachedToWindow }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Back must enter picture-in-picture and leave the activity running.
        assertTrue(activity.isInPictureInPictureMode)
        assertFalse(activity.isFinishing)
    }
}
