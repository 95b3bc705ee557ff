package com.ixletor.playback

import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.ReadableArray
import com.google.android.exoplayer2.ExoPlayer
import com.ixletor.vstb7.player.Player
import fenvedex.tv.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

/**
 * Promos (ads stitched into the content stream) as JS configures and drives them through
 * "QpNxgPlayer": the promo breaks are the cue points, a break and its promo start and end with
 * their ad events, skipAd leaves a skippable promo and discardAdBreak leaves a break.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgPlayerPromoTest {

    private val js = QpNxgPlayerJs(ApplicationProvider.getApplicationContext<MainApplication>(), mapOf("/show.wav" to 60_000))

    @After
    fun tearDown() = js.shutdown()

    private fun exo(id: Int) = QpNxgPlayerModule.playerFor(id)!!.rawPlayer as ExoPlayer

    private fun count(event: String, id: Int) = js.payloads(event, id).size

    private fun promo(start: Int, duration: Int) =
        """"mediaURL":"${js.url("/show.wav")}","mediaType":"OTHER","promos":[
            {"contentId":"promo-1","catalogType":"promo","duration":$duration,"start":$start,"end":${start + duration},"skippable":false,"skipOffset":-1}]"""

    private fun addListenerNoOneHolds(id: Int): WeakReference<Player.Listener> =
        WeakReference(object : Player.Listener {}.also { QpNxgPlayerModule.playerFor(id)!!.addListener(it) })

    /** Lets the program run on for [ms] with its clock keeping pace. */
    private fun runFor(ms: Long) = (System.currentTimeMillis() + ms).let { end -> js.runUntil { System.currentTimeMillis() > end } }

    @Test
    fun promoBreaksStartEndAndAreSkippedOrDiscarded() {
        val id = js.create(""""mediaURL":"${js.url("/show.wav")}","mediaType":"OTHER","promos":[
            {"contentId":"promo-1","catalogType":"promo","duration":5000,"start":0,"end":5000,"skippable":true,"skipOffset":1000},
            {"contentId":"promo-2","catalogType":"promo","duration":5000,"start":20000,"end":25000,"skippable":false,"skipOffset":-1}]""")

        val cuePoints = js.resolve("getCuePoints", id) as ReadableArray
        assertEquals(listOf(0.0, 20_000.0), (0 until cuePoints.size()).map { cuePoints.getMap(it).getDouble("cuePoint") })

        js.resolve("load", id)
        js.resolve("play", id)
        js.runUntil { count("playerAdDidStart", id) == 1 }
        assertEquals(listOf(0.0, 20_000.0), js.payloads("playerAdDidProvide", id).single().getArray("cuepoints")!!.let { a -> (0 until a.size()).map { a.getDouble(it) } })
        assertEquals("promo-1", js.payloads("playerAdDidStartAdBreak", id).single().getString("adBreakID"))
        assertEquals("promo-1", js.payloads("playerAdDidStart", id).single().getString("adId"))
        assertTrue(js.payloads("playerAdDidStart", id).single().getBoolean("isSkippable"))
        assertEquals("true", js.resolve("isAdPlaying", id))

        // Skipping seeks the content to the promo's end, which ends the promo and its break.
        js.resolve("skipAd", id)
        js.runUntil { count("playerAdDidEndAdBreak", id) == 1 }
        assertEquals(1, count("playerAdDidEnd", id))
        assertTrue(exo(id).currentPosition >= 5_000)
        assertEquals("false", js.resolve("isAdPlaying", id))

        // The second break starts once playback reaches it; discarding it seeks past its end.
        js.resolve("seek", id, 19_000)
        js.runUntil { count("playerAdDidStartAdBreak", id) == 2 }
        assertEquals("promo-2", js.payloads("playerAdDidStartAdBreak", id).last().getString("adBreakID"))
        js.resolve("discardAdBreak", id)
        js.runUntil { count("playerAdDidEndAdBreak", id) == 2 }
        assertTrue("position ${exo(id).currentPosition}", exo(id).currentPosition >= 26_000)
        // An ended break is not started again on later progress.
        assertEquals(listOf("promo-1", "promo-2"), js.payloads("playerAdDidStartAdBreak", id).map { it.getString("adBreakID") })

        // Only IMA players take new ad tag parameters: the promo player resolves without change.
        js.resolve("replaceAdTag", id, """{"cust_params":"section=news"}""")
        assertTrue(js.events.names.none { it == "error" || it == "playerAdDidFail" })
    }

    @Test
    fun aMidrollOnlyPromoListPlaysItsBreakWhenPlaybackReachesIt() {
        // Far enough in that the content's first progress update comes before it, as the stream
        // arrives faster than it plays.
        val id = js.create(promo(start = 10_000, duration = 2_000))
        js.resolve("load", id)
        js.resolve("play", id)
        // The break starts when playback reaches it: the content plays first.
        js.runUntil { count("playerAdDidStartAdBreak", id) == 1 }
        assertTrue(js.payloads("progressUpdate", id).any { it.getString("playerContext") == "main" })
        assertTrue("position ${exo(id).currentPosition}", exo(id).currentPosition >= 10_000)
        assertEquals("MIDROLL", js.payloads("playerAdDidStartAdBreak", id).single().getString("contentTimePosition"))
    }

    @Test
    fun promoProgressTicksOnceASecondAndStopsWithThePlayer() {
        val id = js.create(promo(start = 0, duration = 10_000))
        js.resolve("load", id)
        js.resolve("play", id)
        js.runUntil { count("playerAdDidStartAdBreak", id) == 1 }
        val breakStart = SystemClock.uptimeMillis()
        js.runUntil { exo(id).currentPosition >= 5_000 }
        // Each content update reports at once and replaces the pending tick; between updates one
        // tick a second of the device clock runs, however fast the content reaches 5 s.
        val updates = js.payloads("progressUpdate", id).count { it.getString("playerContext") == "promo" }
        val seconds = (SystemClock.uptimeMillis() - breakStart) / 1000
        val events = count("playerAdDidChangeProgress", id)
        assertTrue("$events progress events for $updates updates in $seconds s", events <= updates + seconds + 1)

        // Stopping inside the break ends its progress ticks and the promo context.
        js.resolve("stop", id)
        val progressEvents = count("playerAdDidChangeProgress", id)
        runFor(2_500)
        assertEquals(progressEvents, count("playerAdDidChangeProgress", id))
        assertEquals("false", js.resolve("isAdPlaying", id))
    }

    @Test
    fun detachListenerEndsTheListenersEventsAfterAnotherListenerWasCollected() {
        val id = js.create(promo(start = 0, duration = 1_000))
        js.resolve("load", id)
        js.resolve("play", id)
        js.runUntil { js.positions(id).isNotEmpty() }
        val collected = addListenerNoOneHolds(id)
        repeat(100) { if (collected.get() != null) System.gc() }
        assertTrue("listener not collected", collected.get() == null)

        js.resolve("detachListener", id)
        val progressEvents = count("progressUpdate", id)
        runFor(2_500)
        assertEquals(progressEvents, count("progressUpdate", id))
    }
}
