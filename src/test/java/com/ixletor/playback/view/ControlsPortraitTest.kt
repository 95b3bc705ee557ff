package com.ixletor.playback.view

import android.view.View
import android.widget.TextView
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.vstb7.player.model.PlaybackState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The portrait controls (prop isPortrait): play/pause on the player, skip intro, the rating, and
 * the header buttons that hand over to JS (back, settings, switch to landscape).
 */
@RunWith(RobolectricTestRunner::class)
class ControlsPortraitTest {
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() = support.start()

    @After
    fun tearDown() = support.stop()

    @Test
    fun thePortraitControlsPlaySkipTheIntroAndHandOverToJs() {
        val id = support.createdPlayer()
        val player = QpNxgPlayerModule.playerFor(id)!!
        val meta = PlayerViewTestSupport.metaData("movie").replace(""""rating":"""", """"rating":"PG""")
        val (_, view) = support.render("""{"playerID": $id, "isPortrait": true,
            "appTheme": ${PlayerViewTestSupport.THEME}, "resourceMetaData": $meta}""")
        support.load(id)
        val events = support.events
        assertEquals(null, view.findViewById<View>(R.id.button_quality))

        // Playing inside the intro: the rating and the skip button show. Paused, skipping lands
        // 2 s past the intro and tells JS.
        view.v(R.id.exo_play).performClick()
        support.runUntil { view.v(R.id.skip_option_container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.v(R.id.rating_layout).visibility)
        assertEquals(support.app.getString(R.string.rating, "PG"), view.findViewById<TextView>(R.id.rating)!!.text.toString())
        player.pauseBy(view, support)
        view.v(R.id.skip_button).performClick()
        assertEquals("intro", events.payloads[events.names.indexOf("skipOptionSelected")])
        support.runUntil { player.currentTimeInWindowMs == 22_000L }
        assertEquals(22_000L, player.currentTimeInWindowMs)

        // Play and pause act on the player.
        assertEquals(View.VISIBLE, view.v(R.id.exo_play).visibility)
        view.v(R.id.exo_play).performClick()
        support.runUntil { player.playbackState == PlaybackState.STARTED }
        assertEquals(View.VISIBLE, view.v(R.id.exo_pause).visibility)
        player.pauseBy(view, support)
        assertEquals(View.VISIBLE, view.v(R.id.exo_play).visibility)

        view.v(R.id.button_settings).performClick()
        view.v(R.id.video_expand_collapse).performClick()
        view.v(R.id.back_arrow).performClick()
        val names = events.names
        assertEquals(listOf("openPlayerSettings", "switchToLandscape", "onNativeBackPress"),
            names.filter { it in setOf("openPlayerSettings", "switchToLandscape", "onNativeBackPress") })
        assertEquals("portrait", events.payloads[names.indexOf("onNativeBackPress")])
    }
}
