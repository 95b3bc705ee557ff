/*
 * Plays the /long.wav entry given to QpNxgPlayerJs and drives transport only through JS method
 * names. It checks each step on the ExoPlayer and in the stateChange, progressUpdate and
 * playerRateDidChange payloads JS received. Each step waits for its effect before the next starts,
 * so seekBack and seekForward measure from where the previous seek actually landed.
 */
package com.ixletor.playback

import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ExoPlayer
import fenvedex.tv.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Transport as JS drives "QpNxgPlayer": play, pause, seek, seek forward/back by the configured
 * increments, playback rate and mute, with the stateChange/progressUpdate events reaching JS.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgPlayerTransportTest {

    /**
     * The /long.wav entry pairs with the 60,000 ms duration that the progressUpdate check expects.
     */
    private val js = QpNxgPlayerJs(ApplicationProvider.getApplicationContext<MainApplication>(), mapOf("/long.wav" to 60_000))

    @After
    fun tearDown() = js.shutdown()

    private fun exo(id: Int) = QpNxgPlayerModule.playerFor(id)!!.rawPlayer as ExoPlayer

    @Test
    fun playPauseSeekRateAndMuteReachThePlayerAndItsEventsReachJs() {
        // The 20 s forward and 15 s back increments set here are what seekForward and seekBack are
        // checked against below.
        val id = js.create(""""mediaURL":"${js.url("/long.wav")}","mediaType":"OTHER",
            "playbackProperties":{"preferredSeekForwardIncrementMs":20000,"preferredSeekBackIncrementMs":15000}""")
        js.resolve("load", id)
        js.resolve("play", id)
        js.runUntil { js.states(id).contains("STARTED") && js.positions(id).isNotEmpty() }
        assertTrue("states: ${js.states(id)}", js.states(id).containsAll(listOf("LOADING", "LOADED", "STARTED")))
        // The duration may be off by up to 100 ms.
        assertEquals(60_000.0, js.payloads("progressUpdate", id).last().getDouble("duration"), 100.0)

        js.resolve("pause", id)
        js.runUntil { js.states(id).last() == "PAUSED" }
        assertEquals("PAUSED", js.states(id).last())
        assertTrue(!exo(id).playWhenReady)
        js.resolve("play", id)
        js.runUntil { js.states(id).last() == "STARTED" }
        assertTrue(exo(id).playWhenReady)

        js.resolve("seek", id, 30_000)
        // The test waits until both the player and the positions reported to JS have passed 30 s.
        // The 30–40 s range leaves room for playback to continue meanwhile.
        js.runUntil { exo(id).currentPosition >= 30_000 && js.positions(id).last() >= 30_000 }
        assertTrue("positions: ${js.positions(id)}", js.positions(id).last() in 30_000..40_000)
        assertTrue(js.payloads("stateChange", id).any { it.getString("seekingState") == "ACTIVE" })

        val beforeBack = exo(id).currentPosition
        js.resolve("seekBack", id)
        js.runUntil { exo(id).currentPosition < beforeBack - 10_000 }
        // The range leaves 5 s of slack for playback after the jump. For example, from 31,000 a 15
        // s jump back must land between 16,000 and 21,000.
        assertTrue("from $beforeBack to ${exo(id).currentPosition}", exo(id).currentPosition in beforeBack - 15_000..beforeBack - 10_000)

        val beforeForward = exo(id).currentPosition
        js.resolve("seekForward", id)
        js.runUntil { exo(id).currentPosition >= beforeForward + 20_000 }
        // For example, from 16,000 the position must reach 36,000 and stay at or below 41,000.
        assertTrue("from $beforeForward to ${exo(id).currentPosition}", exo(id).currentPosition in beforeForward + 20_000..beforeForward + 25_000)

        js.resolve("setPlaybackRate", id, 1.5)
        assertEquals(1.5f, (js.resolve("getPlaybackRate", id) as Number).toFloat())
        // This speed arrives as the string "2" and must still become 2.0 on the player.
        js.resolve("setPlaybackSpeed", id, "\"2\"")
        assertEquals(2f, exo(id).playbackParameters.speed)
        js.runUntil { js.payloads("playerRateDidChange", id).size == 2 }
        // One rate event is expected per change, in call order.
        assertEquals(listOf(1.5, 2.0), js.payloads("playerRateDidChange", id).map { it.getDouble("rate") })

        // Muting sets the player volume to 0, and unmuting restores it to 1.
        js.resolve("muteAudio", id, true)
        assertEquals(0f, exo(id).volume)
        js.resolve("muteAudio", id, false)
        assertEquals(1f, exo(id).volume)

        assertTrue(js.events.names.none { it == "error" })
    }
}
