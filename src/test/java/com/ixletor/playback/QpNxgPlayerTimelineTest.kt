package com.ixletor.playback

import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableArray
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import com.ixletor.vstb7.player.internal.DeviceStorageQuota
import fenvedex.tv.MainApplication
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The timeline as JS reads it from "QpNxgPlayer" while a live HLS stream plays (six 4 s PCM
 * segments in fragmented MP4 with a program date-time, no end): the window position and duration,
 * the offset from the live edge, the epoch time of the position, the stream id and cue points of a
 * player without ads, and a thumbnail preview cut from a sprite the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceStorageQuota::class])
class QpNxgPlayerTimelineTest {

    private val segmentMs = 4_000
    private val firstSequence = 100
    private val segments = 6
    private val programDateTime = Instant.parse("2026-01-01T00:00:00Z")

    /** A 2 x 2 sprite of 16 x 9 thumbnails, one colour each. */
    private val sprite: ByteArray = BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB).run {
        for (x in 0 until 32) for (y in 0 until 18) setRGB(x, y, if (x < 16) 0xFF0000 else 0x0000FF)
        ByteArrayOutputStream().also { ImageIO.write(this, "jpg", it) }.toByteArray()
    }

    private val js = QpNxgPlayerJs(ApplicationProvider.getApplicationContext<MainApplication>(), emptyMap()) { request ->
        val path = request.path!!
        when {
            path == "/live/index.m3u8" -> MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(
                "#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:${segmentMs / 1000}\n#EXT-X-MEDIA-SEQUENCE:$firstSequence\n" +
                    "#EXT-X-MAP:URI=\"init.mp4\"\n#EXT-X-PROGRAM-DATE-TIME:$programDateTime\n" +
                    (0 until segments).joinToString("") { "#EXTINF:${segmentMs / 1000}.0,\nseg${firstSequence + it}.m4s\n" })
            path == "/live/init.mp4" -> MockResponse().setBody(Buffer().write(DevicePcmPlayback.fmp4Init(8_000)))
            path.startsWith("/live/seg") -> {
                val n = path.removePrefix("/live/seg").removeSuffix(".m4s").toInt()
                MockResponse().setBody(Buffer().write(DevicePcmPlayback.fmp4Segment(8_000, n, n.toLong() * segmentMs, segmentMs)))
                    .throttleBody(32_000, 1, TimeUnit.SECONDS)
            }
            path.startsWith("/sprites/") -> MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(sprite))
            else -> null
        }
    }

    @After
    fun tearDown() = js.shutdown()

    private fun long(method: String, id: Int) = (js.resolve(method, id) as String).toLong()

    @Test
    fun windowLiveEdgeEpochAndThumbnailOfALiveStream() {
        val id = js.create(""""mediaURL":"${js.url("/live/index.m3u8")}","mediaType":"HLS",
            "keyframe":{"name":"${js.url("/sprites/sprite-~index~.jpg")}","columns":2,"rows":2,"height":9,"width":16,"frequency":5}""")
        js.resolve("load", id)
        js.resolve("play", id)
        js.runUntil { js.positions(id).isNotEmpty() && js.states(id).contains("STARTED") }

        val windowMs = segments * segmentMs.toLong()
        val position = long("getCurrentTimeInWindowMs", id)
        assertEquals(windowMs, long("getCurrentWindowDurationMs", id))
        // A live stream starts three target durations behind its live edge.
        assertTrue("position $position", position in windowMs - 3 * segmentMs until windowMs)
        assertEquals(windowMs - position, long("getCurrentOffsetFromLiveEdgeMs", id))
        // The epoch time is the window's program date-time plus the position in the window.
        assertEquals((programDateTime.toEpochMilli() + position).toDouble(), long("getCurrentEpochTimeMs", id).toDouble(), 50.0)

        assertNull(js.resolve("getStreamId", id))
        assertEquals(0, (js.resolve("getCuePoints", id) as ReadableArray).size())

        // The sprites are fetched once the duration is known; the preview's promise settles with the image.
        // A request made while the prefetch is still writing its sprite to disk reads the unwritten file
        // and waits for no download, so the preview is asked again, as a scrubbing user does.
        val previews = mutableListOf<PromiseImpl>()
        var askedAt = 0L
        js.runUntil {
            if (System.currentTimeMillis() - askedAt > 1_000) {
                previews += js.host.callNativeMethod("QpNxgPlayer", "getThumbnailPreview", "[$id,3000]")
                askedAt = System.currentTimeMillis()
            }
            previews.any { it.isSettled }
        }
        val thumbnail = previews.first { it.isSettled }.also { assertTrue("preview: ${it.value}", it.isResolved) }.value as String
        // A PNG of one 16 x 9 thumbnail cut from the sprite.
        val png = java.nio.ByteBuffer.wrap(java.util.Base64.getMimeDecoder().decode(thumbnail))
        assertEquals(16, png.getInt(16))
        assertEquals(9, png.getInt(20))
        assertTrue(js.events.names.none { it == "error" })
    }
}
