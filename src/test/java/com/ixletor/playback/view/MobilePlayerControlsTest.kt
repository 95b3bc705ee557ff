package com.ixletor.playback.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The player view as React Native renders it ("QpNxgPlayerView" with the playerID of a
 * QpNxgPlayer player), with the landscape mobile controls acting on the player and their events
 * reaching the emitter.
 */
@RunWith(RobolectricTestRunner::class)
class MobilePlayerControlsTest {
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() = support.start()

    @After
    fun tearDown() = support.stop()

    @Test
    fun theMobileControlsOverAQpNxgPlayerPickAQualityLockAndGoBack() {
        val id = support.loadedPlayer()
        val player = QpNxgPlayerModule.playerFor(id)!!
        val (_, view) = support.render("""{"playerID": $id, "appTheme": ${PlayerViewTestSupport.THEME},
            "resourceMetaData": ${PlayerViewTestSupport.metaData("movie")}}""")
        val events = support.events

        // The player's view is in the PlaybackView, under the controls.
        assertTrue(view.findViewById<View>(R.id.controller_parent) != null)
        assertEquals(view, player.playerView!!.parent)

        // The quality popup lists the resource's qualities; picking one goes to JS.
        view.v(R.id.button_quality).performClick()
        assertEquals(View.VISIBLE, view.v(R.id.mobile_video_quality_layout).visibility)
        support.layout(view)
        val list = view.findViewById<RecyclerView>(R.id.mobile_quality_list_view)!!
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(1)!!.v(R.id.row_item).performClick()
        assertEquals("SD", events.payloads[events.names.lastIndexOf("onVideoQualitySelected")])
        view.v(R.id.close_video_quality_popup_icon).performClick()

        view.v(R.id.controls_lock).performClick()
        assertEquals(View.VISIBLE, view.v(R.id.controls_unlock).visibility)
        assertEquals("true", events.payloads[events.names.indexOf("onPlayerControlLock")])

        view.v(R.id.back_arrow).performClick()
        assertEquals("landscape", events.payloads[events.names.indexOf("onNativeBackPress")])
    }
}
