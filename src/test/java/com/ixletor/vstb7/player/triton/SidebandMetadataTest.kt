/*
 * Drives SidebandMetadataEventHandler against a MockWebServer that answers with server-sent
 * events, and collects every non-null metadata it delivers into received. serve writes each JSON
 * event as a data line followed by a blank line, one response per connection in queue order.
 * waitFor pumps the main looper until the expected count arrives or five seconds pass. The tests
 * check four things: a cue point at timestamp 0 arrives on its own, a later one arrives only after
 * maybeProcessSidebandMetadata, stop ends one connection and start opens the next, and unknown
 * event names are not delivered.
 */
package com.ixletor.vstb7.player.triton

import com.ixletor.vstb7.player.triton.internal.sbm.SidebandMetadataEventHandler
import com.ixletor.vstb7.player.triton.internal.sbm.model.StreamSidebandMetadata
import com.ixletor.vstb7.player.triton.model.TrackCuePointMetadata
import com.ixletor.vstb7.player.triton.model.buildAdCuePointMetadata
import com.ixletor.vstb7.player.triton.model.buildTrackCuePointMetadata
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The Triton stream's sideband metadata: cue points read from the server-sent event stream and
 * delivered at their stream position.
 */
@RunWith(RobolectricTestRunner::class)
class SidebandMetadataTest {

    private val server = MockWebServer()
    /**
     * A thread-safe list, because the test reads it while the handler's callback adds to it.
     */
    private val received = CopyOnWriteArrayList<StreamSidebandMetadata>()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun serve(vararg events: String) {
        // Each call queues one response, and connections receive the responses in the order they
        // were queued.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "text/event-stream")
                .setBody(events.joinToString("") { "data: $it\n\n" })
        )
    }

    /**
     * Null metadata is dropped, so received holds only delivered events.
     */
    private fun handler() = SidebandMetadataEventHandler(server.url("/sbm").toString(), 0, 1000) { metadata ->
        metadata?.let { received.add(it) }
    }

    private fun waitFor(count: Int) {
        val deadline = System.currentTimeMillis() + 5000
        // Idles the main looper and sleeps 20 ms per round. On timeout it returns quietly and
        // leaves the failure to the assertions.
        while (received.size < count && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun trackCuePointAtStreamStartIsDeliveredAtOnce() {
        serve("""{"name":"track","timestamp":0,"properties":{"cue_title":"Song","track_artist_name":"Band","cue_time_duration":215000}}""")
        handler().start { _, _ -> }
        waitFor(1)

        val track: TrackCuePointMetadata = buildTrackCuePointMetadata(received.single())
        assertEquals("Song", track.trackDisplayTitle)
        assertEquals("Band", track.trackArtistName)
        assertEquals(215_000L, track.trackDisplayDurationMs)
    }

    @Test
    fun laterCuePointWaitsForItsStreamPosition() {
        serve("""{"name":"ad","timestamp":30000,"properties":{"cue_title":"Spot","ad_vast_url":"http://127.0.0.1/vast"}}""")
        val handler = handler()
        handler.start { _, _ -> }
        val deadline = System.currentTimeMillis() + 3000
        // Waits up to three seconds for the connection to report OPENED, then 100 ms more, so the
        // event has had time to be read before the test checks that nothing was delivered.
        while (handler.sidebandMetadataConnectionStatus != SidebandMetadataEventHandler.SidebandMetadataConnectionStatus.OPENED &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        Thread.sleep(100)
        assertEquals(0, received.size)

        // No wait follows this call, so the ad must already be in received when it returns.
        handler.maybeProcessSidebandMetadata(30)
        val ad = buildAdCuePointMetadata(received.single())
        assertEquals("Spot", ad.adTitle)
        assertEquals("http://127.0.0.1/vast", ad.vastRemote)
        assertNull(ad.vastInline)
    }

    @Test
    fun stopClosesTheStreamAndStartOpensANewOne() {
        val event = { title: String -> "data: {\"name\":\"speech\",\"timestamp\":0,\"properties\":{\"cue_title\":\"$title\"}}\n\n" }
        // The first stream sends its second event a second after its first.
        server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream")
            .setBody(event("One") + event("Two")).throttleBody(event("One").length.toLong(), 1, TimeUnit.SECONDS))
        // Queued second, so the connection opened after stop gets this one-event stream.
        serve("""{"name":"speech","timestamp":0,"properties":{"cue_title":"Three"}}""")
        val handler = handler()
        handler.start { _, _ -> }
        waitFor(1)
        // After stopping at the first event, the 1.5 s sleep outlasts the one-second throttle, so
        // "Two" would have been delivered if the first connection had stayed open.
        handler.stop()
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        handler.start { _, _ -> }
        waitFor(2)
        assertEquals(listOf("One", "Three"), received.map { it.properties["cue_title"] })
    }

    @Test
    fun unknownEventsAreDropped() {
        serve(
            """{"name":"weather","timestamp":0,"properties":{}}""",
            """{"name":"speech","timestamp":0,"properties":{"cue_title":"Host"}}"""
        )
        handler().start { _, _ -> }
        waitFor(1)
        // The extra 100 ms gives the weather event, which is sent first, time to appear if it were
        // passed on.
        Thread.sleep(100)
        assertEquals(listOf("speech"), received.map { it.name })
    }
}
