/*
 * Drives a 3 s WAV served from loopback through the React host's native bridge, without the
 * platform fixture. Results are read from the React context's emitted events and from promise
 * outcomes. setUp writes the WAV, starts the server and creates the React context before any test
 * calls a method. createAndPlay runs createPlayer, attachListener, load and play, asserting that
 * each one resolves. Playback outcomes show up as event names, while configs or arguments the
 * player cannot serve show up as rejected promises.
 */
package com.ixletor.playback

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import fenvedex.tv.MainApplication
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

/**
 * The player job through "QpNxgPlayer" as JS calls it: createPlayer over a clear stream (PCM in
 * WAV) served on loopback, attachListener, load and play, with stateChange/progressUpdate events;
 * a missing stream gives the playback error event; calls the player cannot serve reject.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgPlayerModuleTest {

    private val server = MockWebServer()
    /**
     * The app comes from Robolectric's application context, with no platform fixture set up around
     * it.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val host = app.reactNativeHost.reactInstanceManager

    @Before
    fun setUp() {
        DevicePcmPlayback.installRawAudioCodec()
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "clear.wav"), durationMs = 3_000).readBytes()
        server.dispatcher = object : Dispatcher() {
            // Only /clear.wav is served, whole and unthrottled; any other path, such as
            // /missing.wav, gets 404, which the error test relies on.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/clear.wav") MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav))
                else MockResponse().setResponseCode(404)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // This must happen before the tests read currentReactContext for its emitted events.
        host.createReactContextInBackground()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each turn advances the looper clock 20 ms but sleeps only 2 ms, so device time runs
            // about ten times faster than real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    private fun call(method: String, args: String): PromiseImpl =
        host.callNativeMethod("QpNxgPlayer", method, args).also { p -> runUntil { p.isSettled } }

    private fun createAndPlay(path: String): Int {
        val created = call("createPlayer", """[{"mediaURL":"${server.url(path)}","mediaType":"OTHER"}]""")
        assertTrue("createPlayer: ${created.value}", created.isResolved)
        val id = (created.value as Number).toInt()
        assertTrue(call("attachListener", "[$id]").isResolved)
        assertTrue(call("load", "[$id]").isResolved)
        assertTrue(call("play", "[$id]").isResolved)
        return id
    }

    @Test
    fun createLoadAndPlayALoopbackStreamWithStateAndProgressEvents() {
        val events = host.currentReactContext.emittedEvents
        createAndPlay("/clear.wav")
        // Waits for both event kinds before asserting, so a missing one fails with the full list
        // of names seen.
        runUntil { events.names.contains("progressUpdate") && events.names.contains("stateChange") }
        assertTrue("events: ${events.names}", events.names.contains("stateChange"))
        assertTrue("events: ${events.names}", events.names.contains("progressUpdate"))
        assertTrue("events: ${events.names}", !events.names.contains("error"))
    }

    @Test
    fun aMissingStreamGivesThePlaybackErrorEvent() {
        val events = host.currentReactContext.emittedEvents
        // load and play still resolve for the 404 stream; the failure reaches JS only as an error
        // event.
        createAndPlay("/missing.wav")
        runUntil { events.names.contains("error") }
        assertTrue("events: ${events.names}", events.names.contains("error"))
    }

    @Test
    fun aHeartbeatConfigBeforeThePlatformAuthorizerAndAnUnknownTrackTypeReject() {
        val heartbeat = call("createPlayer", """[{"mediaURL":"${server.url("/clear.wav")}","mediaType":"OTHER","heartbeatConfig":{}}]""")
        // The rejection message is compared verbatim, including its exact wording.
        assertEquals("PlatformAuthorizer not configure yet", heartbeat.message)
        val id = (call("createPlayer", """[{"mediaURL":"${server.url("/clear.wav")}","mediaType":"OTHER"}]""").value as Number).toInt()
        // An empty variant with a null argument must reject; only settlement without resolution is
        // checked, not the message.
        assertTrue(call("setPreferredTrackVariant", """[$id, "", null]""").let { it.isSettled && !it.isResolved })
        // Runs any main-looper tasks still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anSsaiConfigWithoutALoadMediaTimeoutCreatesThePlayer() {
        // Only creation is checked: no load follows, so the DASH type is never applied to the WAV
        // body.
        val created = call("createPlayer", """[{"mediaURL":"${server.url("/clear.wav")}","mediaType":"DASH","adType":"SSAI","assetKey":"live-key","imaFallbackMode":true}]""")
        assertTrue("createPlayer: ${created.message}", created.isResolved)
    }
}
