/*
 * Serves a VMAP document and a short WAV from MockWebServer and drives the player native module
 * through the React instance manager, settling each call by stepping the main looper. The
 * dispatcher routes by path: a VMAP with a parsable skip offset, the same document slowed by a
 * one-second header delay, the WAV, and 404 for anything else. Two tests go through createPlayer
 * and the events sent to JS. The other two call the cue-point and extension parsers directly on
 * the same generated XML.
 */
package com.ixletor.vstb7.player.ad.brightcove

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.WritableMap
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.VMAPAdCuePointParser
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.VMAPBrightcoveExtensionsParser
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveExtension
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveAdCuePoint
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import fenvedex.tv.MainApplication
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Brightcove VMAP ads player as "QpNxgPlayer" builds it from a createPlayer config with a
 * vmapURL: the VMAP served on loopback gives the content URL (Brightcove extension) and the ad
 * breaks (pre-roll with a skip offset, mid-roll at 1 s), which reach JS as the cue points and the
 * first ad's skip data. A skip offset that is no time string is logged and the ad stays unskippable.
 */
@RunWith(RobolectricTestRunner::class)
class BrightcoveVmapPlayerTest {

    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val host = app.reactNativeHost.reactInstanceManager

    /**
     * Builds one linear break whose ad id is the break id plus "-ad". skip is pasted raw into the
     * Linear element, so an empty string gives an ad with no skip offset.
     */
    private fun adBreak(id: String, offset: String, skip: String) = """
        <vmap:AdBreak breakId="$id" breakType="linear" timeOffset="$offset"><vmap:AdSource id="$id-src">
          <vmap:VASTData><VAST version="3.0"><Ad id="$id-ad"><InLine><AdSystem>BC</AdSystem><AdTitle>$id</AdTitle>
            <Creatives><Creative><Linear $skip><Duration>00:00:01.000</Duration></Linear></Creative></Creatives>
          </InLine></Ad></VAST></vmap:VASTData></vmap:AdSource></vmap:AdBreak>"""

    /**
     * The dispatcher and the parse tests all derive their documents from this template: a pre-roll
     * at "start" taking the given skip attribute, a mid-roll at 1 s with none, and an extension
     * whose content URI is this server's /clear.wav.
     */
    private fun vmap(skip: String) = """<?xml version="1.0" encoding="UTF-8"?>
        <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
        ${adBreak("pre", "start", skip)}
        ${adBreak("mid", "00:00:01.000", "")}
        <vmap:Extensions><Brightcove contenturi="${server.url("/clear.wav")}" contentlength="1.000" payloadlength="3.000"/></vmap:Extensions>
        </vmap:VMAP>"""

    @Before
    fun setUp() {
        DevicePcmPlayback.installRawAudioCodec()
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "clear.wav"), durationMs = 3_000).readBytes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/clear.wav" -> MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav))
                "/vmap.xml" -> MockResponse().setHeader("Content-Type", "application/xml").setBody(vmap("""skipoffset="00:00:00.500""""))
                "/slow-vmap.xml" -> MockResponse().setHeader("Content-Type", "application/xml").setBody(vmap("")).setHeadersDelay(1, TimeUnit.SECONDS)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Port 0 lets the system pick a free loopback port; server.url then carries it into every
        // URL above.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Starts the React context that callNativeMethod and currentReactContext are used against
        // in the tests.
        host.createReactContextInBackground()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Steps the paused main looper 20 ms of clock at a time, with a short real sleep so the server
     * and loading threads can progress, until done holds or 20 s of wall time pass; callers assert
     * afterwards.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    /**
     * Calls a QpNxgPlayer method with its JSON argument array and returns the promise once it has
     * settled, or after the 20 s cap.
     */
    private fun call(method: String, args: String): PromiseImpl =
        host.callNativeMethod("QpNxgPlayer", method, args).also { p -> runUntil { p.isSettled } }

    @Test
    fun theVmapAdBreaksReachThePlayerAsCuePointsAndSkippableAds() {
        val events = host.currentReactContext.emittedEvents
        val created = call("createPlayer",
            """[{"mediaURL":"${server.url("/unused.wav")}","mediaType":"OTHER","vmapURL":"${server.url("/vmap.xml")}"}]""")
        assertTrue("createPlayer: ${created.value}", created.isResolved)
        // createPlayer resolves with the new player's numeric id, which every later call takes as
        // its only argument.
        val id = (created.value as Number).toInt()
        assertTrue(call("attachListener", "[$id]").isResolved)
        assertTrue(call("load", "[$id]").isResolved)
        assertTrue(call("play", "[$id]").isResolved)

        // The pre-roll the VMAP describes starts (its cue points are checked in the parse test below).
        runUntil { events.names.contains("playerAdDidStart") }
        assertTrue("events: ${events.names}", events.names.contains("playerAdDidStart"))
        // The first two requests are the VMAP and then the extension's content URI; /unused.wav,
        // the config's mediaURL, is not among them.
        assertEquals(listOf("/vmap.xml", "/clear.wav"), (0 until 2).map { server.takeRequest().path })
        val firstAd = (events.payloads[events.names.indexOf("playerAdDidStart")] as WritableMap).toHashMap()
        assertEquals("pre-ad", firstAd["adId"])
        assertEquals(true, firstAd["isSkippable"])
        // skipoffset 00:00:00.500 reaches JS as the string "500.0", the millisecond value in text
        // form.
        assertEquals("500.0", firstAd["skipOffsetMs"])
        // Once detached, the listener gets nothing more: the stop's state changes send JS no event.
        assertTrue(call("detachListener", "[$id]").isResolved)
        val detachedAt = events.names.size
        assertTrue(call("stop", "[$id]").isResolved)
        assertEquals(emptyList<String>(), events.names.drop(detachedAt).filter { it == "stateChange" })
    }

    @Test
    fun aPlayerCreatedWhileTheVmapPlayerIsBuildingGetsItsOwnId() {
        // The VMAP player is registered only once its document arrives, a second later.
        val vmapPlayer = host.callNativeMethod("QpNxgPlayer", "createPlayer",
            """[{"mediaURL":"${server.url("/unused.wav")}","mediaType":"OTHER","vmapURL":"${server.url("/slow-vmap.xml")}"}]""")
        val plain = call("createPlayer", """[{"mediaURL":"${server.url("/clear.wav")}","mediaType":"OTHER"}]""")
        // The VMAP player's promise was started before plain's but settles after it, so by this
        // point both have ids to compare.
        runUntil { vmapPlayer.isSettled }
        assertTrue("createPlayer: ${vmapPlayer.value}", vmapPlayer.isResolved && plain.isResolved)
        assertNotEquals(plain.value, vmapPlayer.value)
    }

    @Test
    fun aBadSkipOffsetLeavesTheAdUnskippableAndTheDocumentParsed() {
        var parsed: List<BrightcoveAdCuePoint>? = null
        VMAPAdCuePointParser.parse(vmap("""skipoffset="later"""")) { cues, error -> assertNull(error); parsed = cues }
        val pre = parsed!!.first()
        // "start" reads as 0 ms and "00:00:01.000" as 1000 ms; the pre-roll's bad skip offset does
        // not stop the mid-roll from being parsed.
        assertEquals(listOf(0.0, 1000.0), parsed!!.map { it.startTimeOffsetMs })
        assertNull(pre.isSkippable)
        assertNull(pre.skipOffsetMs)
    }

    @Test
    fun brightcoveLengthsInWholeOrPartSecondsAreRead() {
        var extension: BrightcoveExtension? = null
        // Only the two length attributes change, to a whole-second and a part-second value: "1"
        // gives 1000.0 ms of content duration and "3.5" gives 3500.0 ms of timeline duration.
        val xml = vmap("").replace("""contentlength="1.000" payloadlength="3.000"""", """contentlength="1" payloadlength="3.5"""")
        VMAPBrightcoveExtensionsParser.parse(xml) { parsed, error -> assertNull(error); extension = parsed }
        assertEquals(1000.0, extension!!.contentDurationMs!!, 0.0)
        assertEquals(3500.0, extension!!.contentTimelineDurationMs!!, 0.0)
    }
}
