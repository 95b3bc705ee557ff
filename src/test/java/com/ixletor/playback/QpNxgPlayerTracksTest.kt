/*
 * Serves an HLS master playlist with two audio variants and two WebVTT subtitle renditions from
 * the request handler given to QpNxgPlayerJs. The handler maps each request path to a playlist,
 * init segment, media segment or subtitle file. The single test then drives the player only
 * through JS method names and checks the results on the underlying ExoPlayer and SubtitleView. It
 * must load, play and wait for STARTED with both text variants listed before it selects anything,
 * because the selections use the variant maps the player reports. After each test, tearDown shuts
 * js down.
 */
package com.ixletor.playback

import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.SubtitleView
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import com.ixletor.vstb7.player.model.ResizeMode
import fenvedex.tv.MainApplication
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tracks, quality, subtitles and aspect as JS drives "QpNxgPlayer" over an HLS stream served on
 * loopback: two audio variants (PCM at 8 and 16 kHz in fragmented MP4, 140 and 270 kbit/s) and English and French
 * WebVTT subtitles. The available variants and mime types are listed, one audio variant and the
 * French subtitles are selected, and the preferred mime types, quality range, subtitle style and
 * position and the aspect reach the player.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgPlayerTracksTest {

    /**
     * This value is the segment length in milliseconds. Divided by 1000 it is the EXTINF and
     * TARGETDURATION value of 4 seconds, and it is also each fMP4 segment's start step and
     * duration.
     */
    private val segmentMs = 4_000
    /**
     * Ten 4 s segments give 40 s per variant. That matches the subtitle playlist's single 40 s
     * entry and the cue that ends at 00:00:40.000.
     */
    private val segments = 10

    /**
     * The function prepends #EXTM3U, so each body passed here starts with the tags that follow it.
     * Every playlist response gets the mpegurl content type.
     */
    private fun playlist(body: String) =
        MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody("#EXTM3U\n$body")

    /**
     * The body is throttled to 64,000 bytes per second, so segments arrive over time rather than
     * in one read.
     */
    private fun media(bytes: ByteArray) =
        MockResponse().setBody(Buffer().write(bytes)).throttleBody(64_000, 1, TimeUnit.SECONDS)

    /**
     * The lambda turns each recorded request into a response, and any path not matched below
     * yields null.
     */
    private val js = QpNxgPlayerJs(ApplicationProvider.getApplicationContext<MainApplication>(), emptyMap()) { request ->
        val path = request.path!!
        // The sample rate follows the variant directory: /hls/low/ gives 8 kHz and everything
        // else, including /hls/high/, gives 16 kHz. This is why picking the 270 kbit/s variant
        // shows up as a 16 kHz audio format.
        val rate = if (path.startsWith("/hls/low/")) 8_000 else 16_000
        when {
            // Both variants point at the "subs" group. Neither subtitle rendition is DEFAULT or
            // AUTOSELECT, so French is in use only after the test selects it.
            path == "/hls/main.m3u8" -> playlist("""
                #EXT-X-VERSION:7
                #EXT-X-INDEPENDENT-SEGMENTS
                #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="English",LANGUAGE="en",DEFAULT=NO,AUTOSELECT=NO,URI="subs/en.m3u8"
                #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="Français",LANGUAGE="fr",DEFAULT=NO,AUTOSELECT=NO,URI="subs/fr.m3u8"
                #EXT-X-STREAM-INF:BANDWIDTH=140000,SUBTITLES="subs"
                low/index.m3u8
                #EXT-X-STREAM-INF:BANDWIDTH=270000,SUBTITLES="subs"
                high/index.m3u8
                """.trimIndent())
            // Low and high share this VOD media playlist. Its relative URIs resolve against the
            // variant directory, so init.mp4 and segN.m4s are requested under /hls/low/ or
            // /hls/high/.
            path.endsWith("/index.m3u8") -> playlist(
                "#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:${segmentMs / 1000}\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MAP:URI=\"init.mp4\"\n" +
                    (0 until segments).joinToString("") { "#EXTINF:${segmentMs / 1000}.0,\nseg$it.m4s\n" } + "#EXT-X-ENDLIST\n")
            // The init segment is built for the variant's rate, so the two variants differ in
            // their sample rate.
            path.endsWith("/init.mp4") -> media(DevicePcmPlayback.fmp4Init(rate))
            path.endsWith(".m4s") -> {
                // For /hls/high/seg3.m4s, n is 3. The call then gets n + 1 = 4, a start of 3 ×
                // 4,000 = 12,000 ms and a length of 4,000 ms.
                val n = path.substringAfterLast("/seg").removeSuffix(".m4s").toInt()
                media(DevicePcmPlayback.fmp4Segment(rate, n + 1, n.toLong() * segmentMs, segmentMs))
            }
            // This branch answers a subtitle media playlist with a single 40 s entry named after
            // the playlist. For example, /hls/subs/fr.m3u8 lists fr.vtt, which resolves to
            // /hls/subs/fr.vtt.
            path.startsWith("/hls/subs/") && path.endsWith(".m3u8") -> playlist(
                "#EXT-X-TARGETDURATION:${segments * segmentMs / 1000}\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
                    "#EXTINF:${segments * segmentMs / 1000}.0,\n${path.substringAfterLast('/').removeSuffix(".m3u8")}.vtt\n#EXT-X-ENDLIST\n")
            // A single cue covers all 40 s, so either language is showing at any position. Its
            // text is "Bonjour" for fr.vtt and "Hello" otherwise.
            path.endsWith(".vtt") -> MockResponse().setHeader("Content-Type", "text/vtt")
                .setBody("WEBVTT\n\n00:00:00.000 --> 00:00:40.000\n${if (path.endsWith("fr.vtt")) "Bonjour" else "Hello"}\n")
            else -> null
        }
    }

    @After
    fun tearDown() = js.shutdown()

    /**
     * The !! fails the test if no player is registered under the id. The cast exposes ExoPlayer's
     * format and track selection parameters.
     */
    private fun exo(id: Int) = QpNxgPlayerModule.playerFor(id)!!.rawPlayer as ExoPlayer

    /**
     * The track type is passed as a quoted JSON string, and the returned ReadableArray is copied
     * into a list of maps.
     */
    private fun list(method: String, id: Int, type: String) =
        (js.resolve(method, id, "\"$type\"") as ReadableArray).let { a -> (0 until a.size()).map { a.getMap(it) } }

    /**
     * The cast allows null, so polling can use ?. before any text track is selected.
     */
    private fun selected(id: Int, type: String) = js.resolve("getSelectedTrack", id, "\"$type\"") as ReadableMap?

    private fun <T> field(view: Any, name: String): T =
        @Suppress("UNCHECKED_CAST")
        (SubtitleView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view) as T)

    @Test
    fun variantsAreListedAndSelectedAndTrackPreferencesReachThePlayer() {
        // The argument is the body of a JSON object (fields with no braces), and create returns
        // the new player's id.
        val id = js.create(""""mediaURL":"${js.url("/hls/main.m3u8")}","mediaType":"HLS"""")
        js.resolve("load", id)
        js.resolve("play", id)
        // The test waits for both text variants as well as STARTED, so the lists read below are
        // complete.
        js.runUntil { js.states(id).contains("STARTED") && list("getAvailableTrackVariants", id, "TEXT").size == 2 }

        val audio = list("getAvailableTrackVariants", id, "AUDIO")
        // bitRate comes from each variant's BANDWIDTH. The values are sorted because the listing
        // order is not asserted.
        assertEquals(listOf(140_000.0, 270_000.0), audio.map { it.getDouble("bitRate") }.sorted())
        assertEquals(listOf("en", "fr"), list("getAvailableTrackVariants", id, "TEXT").map { it.getString("languageCode") }.sorted())
        // Only audio/raw is listed, because both variants carry raw PCM.
        assertEquals(listOf("audio/raw"), (js.resolve("getAvailableMimeTypes", id, "\"AUDIO\"") as ReadableArray).let { a -> (0 until a.size()).map { a.getString(it) } })

        // Select the 16 kHz variant (its own segments then play), then the French subtitles
        // ("CLOSED CAPTION" is JS's name for text).
        val high = audio.single { it.getDouble("bitRate") == 270_000.0 }
        // JsonOf hands back the very map that getAvailableTrackVariants returned, as JSON text.
        js.resolve("setPreferredTrackVariant", id, "\"AUDIO\"", JsonOf(high))
        assertEquals(270_000.0, selected(id, "AUDIO")!!.getDouble("bitRate"), 0.0)
        // The player's audio format changes only once segments of the high variant are being
        // played, so the test waits for it.
        js.runUntil { exo(id).audioFormat?.sampleRate == 16_000 }
        assertEquals(16_000, exo(id).audioFormat?.sampleRate)
        val french = list("getAvailableTrackVariants", id, "TEXT").single { it.getString("languageCode") == "fr" }
        js.resolve("setPreferredTrackVariant", id, "\"CLOSED CAPTION\"", JsonOf(french))
        js.runUntil { selected(id, "TEXT")?.getString("languageCode") == "fr" }
        assertEquals("fr", selected(id, "TEXT")!!.getString("languageCode"))

        // The array mixes a number and an empty string with "audio/raw", and only "audio/raw" is
        // expected to reach the player's preferences.
        js.resolve("setPreferredMimeType", id, "\"AUDIO\"", """["audio/raw", 7, ""]""")
        js.runUntil { exo(id).trackSelectionParameters.preferredAudioMimeTypes.isNotEmpty() }
        assertEquals(listOf("audio/raw"), exo(id).trackSelectionParameters.preferredAudioMimeTypes)
        // The bitrate range is asserted straight away with no wait.
        js.resolve("setQualitySelection", id, 100_000, 300_000)
        assertEquals(100_000, exo(id).trackSelectionParameters.minVideoBitrate)
        assertEquals(300_000, exo(id).trackSelectionParameters.maxVideoBitrate)

        val subtitleView = QpNxgPlayerModule.playerFor(id)!!.subtitleView as SubtitleView
        // Colours are written as #RRGGBB or #AARRGGBB. For example, #FFFF00 is expected as opaque
        // 0xFFFFFF00 and #80000000 as 0x80000000.
        js.resolve("setSubtitleTextStyle", id, """{"subtitleFontSize":18,"subtitleForegroundColor":"#FFFF00","subtitleBackgroundColor":"#80000000"}""")
        // CaptionStyleCompat and the text size are read from SubtitleView's private fields by
        // reflection, so a renamed field fails here.
        assertEquals(0xFFFFFF00.toInt(), field<com.google.android.exoplayer2.ui.CaptionStyleCompat>(subtitleView, "style").foregroundColor)
        assertEquals(0x80000000.toInt(), field<com.google.android.exoplayer2.ui.CaptionStyleCompat>(subtitleView, "style").backgroundColor)
        assertEquals(18f, field<Float>(subtitleView, "defaultTextSize"))
        // JS gives the position from the top (20 %); the player keeps a bottom margin of 80 %, at most 90.
        js.resolve("setSubtitlePosition", id, 20)
        assertEquals(0.8f, field<Float>(subtitleView, "bottomPaddingFraction"))

        // "resizeAspectFill" from JS is expected to become ResizeMode.ZOOM.
        js.resolve("setVideoAspect", id, "\"resizeAspectFill\"")
        js.runUntil { QpNxgPlayerModule.playerFor(id)!!.resizeMode == ResizeMode.ZOOM }
        assertEquals(ResizeMode.ZOOM, QpNxgPlayerModule.playerFor(id)!!.resizeMode)
        // Every step above must have run without any "error" event reaching JS.
        assertTrue(js.events.names.none { it == "error" })
    }

    /** A JS object's JSON for a variant map as getAvailableTrackVariants gave it. */
    private class JsonOf(private val map: ReadableMap) {
        /**
         * The toString result is the map rendered as JSON by the bridge's JsonConvert.
         */
        override fun toString() = com.facebook.react.bridge.JsonConvert.toJson(map)
    }
}
