/*
 * Plays a 30 s WAV from a loopback server through the React host's native-method bridge, then
 * checks what the player's config makes it send to the platform fixture's server. Each test builds
 * its config as JSON members and passes them to play. play runs createPlayer, attachListener, load
 * and play in that order and pumps the main looper until each promise settles. The tests then poll
 * the fixture's server with runUntil for open streams, heartbeat counts or a stored bookmark. They
 * assert only after the wait, so a timeout fails with the values actually observed.
 */
package com.ixletor.playback

import android.os.Looper
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.ixletor.vstb7.PlatformFixture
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Heartbeat, stream concurrency and bookmarks as "QpNxgPlayer" starts them for a stream whose config names
 * them: playing reserves a stream and sends heartbeats to the platform stand-in, pausing frees
 * the stream; a bookmarked stream puts its bookmark. The platform authorizer is inited as JS does.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgPlayerHeartbeatTest {
    private val media = MockWebServer()
    private val fixture = PlatformFixture()
    /**
     * The cast holds only if the fixture's app is the program's MainApplication; otherwise
     * construction fails with a ClassCastException before any test runs.
     */
    private val app = fixture.app as MainApplication
    private val host = app.reactNativeHost.reactInstanceManager

    @Before
    fun setUp() {
        DevicePcmPlayback.installRawAudioCodec()
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "hb.wav"), durationMs = 30_000).readBytes()
        // Every request, whatever its path, gets the same WAV bytes, so the path in play's
        // mediaURL is never checked.
        media.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                // Served at twice its bitrate, as a stream arrives: playback keeps to the clock
                // instead of decoding the whole file at once.
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav))
                    .throttleBody(32_000, 1, TimeUnit.SECONDS)
        }
        // Port 0 lets the system pick a free port, which media.url then puts into the URLs handed
        // to createPlayer.
        media.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() {
        // The media server is shut down before the fixture is closed.
        media.shutdown()
        fixture.close()
    }

    /** Runs the main looper with the device clock keeping pace with the platform calls' real time. */
    private fun runUntil(done: () -> Boolean) {
        // On timeout the loop just returns without failing; callers assert afterwards, so a
        // stalled wait fails there with its message.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each turn moves the looper clock 5 ms and sleeps 5 ms, so sync intervals scheduled
            // on the looper fire at about real-time pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    private fun call(method: String, args: String, module: String = "QpNxgPlayer"): PromiseImpl =
        host.callNativeMethod(module, method, args).also { p -> runUntil { p.isSettled } }

    private fun play(config: String): Int {
        // config is spliced in after mediaType's comma, so it must be one or more JSON members
        // with no leading or trailing comma.
        val created = call("createPlayer", """[{"mediaURL":"${media.url("/hb.wav")}","mediaType":"OTHER",$config}]""")
        assertTrue("createPlayer: ${created.value}", created.isResolved)
        // The value is cast to Number rather than Int, so any numeric type the promise resolves
        // with is accepted.
        val id = (created.value as Number).toInt()
        assertTrue(call("attachListener", "[$id]").isResolved)
        assertTrue(call("load", "[$id]").isResolved)
        assertTrue(call("play", "[$id]").isResolved)
        return id
    }

    @Test
    fun aHeartbeatStreamReservesItsStreamSendsHeartbeatsAndFreesTheStreamOnPause() {
        val base = fixture.baseUrl
        val id = play(""""catalogType":"movie","enableHeartbeatService":true,"heartbeatConfig":{
            "heartbeatServiceEndpoint":"$base","streamConcurrencyServiceEndpoint":"$base",
            "platformClient":{"id":"device-hb-1","type":"androidtv"},"heartbeatSyncIntervalMs":1000,
            "contentId":"movie-1","heartbeatToken":"hb-token-1"}""")

        // Waits for both conditions in one loop, so the two assertions below see the state that
        // ended the wait.
        runUntil { "device-hb-1" in fixture.server.openStreams() && fixture.server.heartbeatCount() > 0 }
        assertTrue("streams: ${fixture.server.openStreams()}", "device-hb-1" in fixture.server.openStreams())
        assertTrue("heartbeats: ${fixture.server.heartbeatCount()}", fixture.server.heartbeatCount() > 0)

        assertTrue(call("pause", "[$id]").isResolved)
        // Pause resolving does not mean the stream is already freed, so its removal is polled as
        // well.
        runUntil { "device-hb-1" !in fixture.server.openStreams() }
        assertTrue("streams: ${fixture.server.openStreams()}", "device-hb-1" !in fixture.server.openStreams())
    }

    @Test
    fun aBookmarkStreamPutsItsBookmarkWhilePlaying() {
        val base = fixture.baseUrl
        play(""""bookmarkConfig":{"bookmarkServiceEndpoint":"$base","bookmarkAssetID":"movie-5",
            "bookmarkSyncIntervalMs":500,"bookmarkDeleteThreshold":0.95}""")
        // The bookmark service is a separate module, initialised with the same endpoint only after
        // playback has started.
        call("initializeBookmarkService", """[{"bookmarkServiceEndpoint":"$base"}]""", "QPNxgBookmarkService")
        // Each invocation makes a fresh getBookmark call and pumps until it settles; runUntil
        // keeps repeating it until one resolves.
        val bookmark = { call("getBookmark", """["movie-5"]""", "QPNxgBookmarkService") }
        runUntil { bookmark().isResolved }
        // A further call fetches the value, because the lambda keeps no earlier result.
        assertTrue((bookmark().value as ReadableMap).getDouble("offset") >= 0)
    }

    @Test
    fun aStreamConcurrencyStreamReservesItsStreamWhilePlaying() {
        play(""""streamConcurrencyConfig":{"streamConcurrencyServiceEndpoint":"${fixture.baseUrl}",
            "platformClient":{"id":"device-sc-1","type":"androidtv"},"streamConcurrencySyncIntervalMs":500}""")
        runUntil { "device-sc-1" in fixture.server.openStreams() }
        assertTrue("streams: ${fixture.server.openStreams()}", "device-sc-1" in fixture.server.openStreams())
    }
}
