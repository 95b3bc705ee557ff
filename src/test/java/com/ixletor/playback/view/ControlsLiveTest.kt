package com.ixletor.playback.view

import android.view.View
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A live stream (an HLS playlist with no end, of WebVTT segments) under the PLDT controls: behind
 * the live edge by more than the liveOffset prop the go-to-live button shows, and it takes the
 * player back to the live edge.
 */
@RunWith(RobolectricTestRunner::class)
class ControlsLiveTest {
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() {
        support.start()
        // Each reload of the playlist has one more 4 s segment, as a live stream grows.
        var reloads = 0
        fun playlist() = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
            (0 until 10 + reloads++).forEach { append("#EXTINF:4.0,\nseg$it.vtt\n") }
        }
        fun time(seconds: Int) = "%02d:%02d:%02d.000".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
        support.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val segment = Regex("/seg(\\d+)\\.vtt").matchEntire(path)?.groupValues?.get(1)?.toInt()
                return when {
                    path == "/live.m3u8" -> MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
                        .setBody(synchronized(this) { playlist() })
                    segment != null -> MockResponse().setHeader("Content-Type", "text/vtt")
                        .setBody("WEBVTT\n\n${time(segment * 4)} --> ${time(segment * 4 + 4)}\nPart $segment\n")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun behindTheLiveEdgeGoToLiveTakesThePlayerBackToIt() {
        val id = support.createdPlayer("/live.m3u8", "HLS")
        val player = QpNxgPlayerModule.playerFor(id)!!
        val (_, view) = support.render("""{"playerID": $id, "clientName": "pldt", "liveOffset": 20000,
            "appTheme": ${PlayerViewTestSupport.THEME}, "resourceMetaData": ${PlayerViewTestSupport.metaData("live", "LIVE", skip = "")}}""")
        support.load(id)
        assertTrue(support.call("play", "[$id]").isResolved)
        support.runUntil { player.isLive && player.currentWindowDurationMs > 0 }
        assertTrue(player.isLive)
        player.pauseBy(view, support)

        // At the start of the window (40 s and more), far behind the edge: the button shows.
        player.seek(0)
        support.runUntil { view.v(R.id.go_to_live_btn).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.v(R.id.go_to_live_btn).visibility)

        // Go to live: back near the edge, within liveOffset, and the button goes.
        view.v(R.id.go_to_live_btn).performClick()
        support.runUntil { player.currentOffsetFromLiveEdgeMs in 1..20_000 }
        assertTrue("offset ${player.currentOffsetFromLiveEdgeMs}", player.currentOffsetFromLiveEdgeMs in 1..20_000)
        support.runUntil { view.v(R.id.go_to_live_btn).visibility == View.GONE }
        assertEquals(View.GONE, view.v(R.id.go_to_live_btn).visibility)
    }
}
