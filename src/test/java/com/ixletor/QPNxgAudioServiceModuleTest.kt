/*
 * Serves a generated 30-second WAV from loopback and creates the AudioBrowserService directly with
 * Robolectric. Its binder is registered for the service's component name, so binding that
 * component reaches this instance. MediaSessionRouting receives the service's platform media
 * session in setUp and is cleared in tearDown. The test calls startAudioService and waits until
 * the controller adapter exposes a session token. It then creates a player, drives it through the
 * id that createPlayer returns, and reads the stateChange events emitted to the React context to
 * see STARTED and then PAUSED.
 */
package com.ixletor

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import com.facebook.react.bridge.PromiseImpl
import com.ixletor.vstb7.player.audio.browser.internal.AudioControllerAdapter
import com.ixletor.vstb7.player.audio.browser.service.AudioBrowserService
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The audio job as JS runs it: QPNxgAudioService.startAudioService connects the app's media
 * browser to its AudioBrowserService (Robolectric hands the bind the service's own binder), then
 * a Triton audio player made by QpNxgPlayer plays a loopback stream in that service and pauses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaSessionRouting::class, MediaSessionRouting.Controller::class, MediaSessionRouting.Session::class])
class QPNxgAudioServiceModuleTest {
    /**
     * Started on a free loopback port in setUp; media.url then reports that port.
     */
    private val media = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val host = app.reactNativeHost.reactInstanceManager
    /** The bound service: its binder holds it only weakly, as a running service is held by the system. */
    private lateinit var service: AudioBrowserService

    @Before
    fun setUp() {
        // Installed before the WAV is written and before any player exists.
        DevicePcmPlayback.installRawAudioCodec()
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "radio.wav"), durationMs = 30_000).readBytes()
        media.dispatcher = object : Dispatcher() {
            // Every request path gets the same WAV body, so the path used in the test is not
            // checked.
            override fun dispatch(request: RecordedRequest): MockResponse =
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav))
                    .throttleBody(32_000, 1, TimeUnit.SECONDS)
        }
        media.start(InetAddress.getByName("127.0.0.1"), 0)
        // The device binds the service the manifest declares: here the service is created and
        // its binder handed to whoever binds its component.
        val service = Robolectric.buildService(AudioBrowserService::class.java).create().get()
        val binder = service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        this.service = service
        // The cast expects the compat session to wrap a platform MediaSession under the SDK level
        // Robolectric runs.
        MediaSessionRouting.route(service.mediaSession.mediaSession as android.media.session.MediaSession)
        // Registered only after onBind has produced the binder; a bind request for this component
        // name then receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioBrowserService::class.java), binder)
    }

    @After
    fun tearDown() {
        // AudioControllerAdapter is reached through a static getInstance, so it is destroyed here
        // to keep its state out of later tests.
        AudioControllerAdapter.destroy()
        MediaSessionRouting.clear()
        media.shutdown()
    }

    /**
     * Polls for up to 20 s. Each pass advances the main looper clock by 5 ms, so delayed tasks
     * fire as well as immediate ones, and then sleeps 5 ms of real time. On timeout it returns
     * without failing, and the callers assert afterwards.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    private fun call(module: String, method: String, args: String): PromiseImpl =
        host.callNativeMethod(module, method, args).also { p -> runUntil { p.isSettled } }

    /**
     * Event names and payloads are parallel lists. The indices named stateChange are picked and
     * each payload's playbackState is read, in emission order. For example, names [progressUpdate,
     * stateChange] yield the state from payload 1.
     */
    private fun states(): List<String> = host.currentReactContext.emittedEvents.let { events ->
        events.names.indices.filter { events.names[it] == "stateChange" }
            .map { (events.payloads[it] as com.facebook.react.bridge.ReadableMap).getString("playbackState")!! }
    }

    @Test
    fun theAudioServicePlaysAndPausesATritonStream() {
        assertTrue(call("QPNxgAudioService", "startAudioService", "[]").isResolved)
        // getInstance can throw before the service connects, so runCatching turns that into null
        // and the wait continues.
        runUntil { runCatching { AudioControllerAdapter.getInstance().mediaSessionToken }.getOrNull() != null }

        val created = call("QpNxgPlayer", "createPlayer", """[{"mediaURL":"${media.url("/radio.wav")}","mediaType":"OTHER",
            "isTritonAudioStream":true,"playbackProperties":{}}]""")
        assertTrue("createPlayer: ${created.value}", created.isResolved)
        // The bridge value is read as a Number and converted to Int, which becomes the player id
        // passed to each following call.
        val id = (created.value as Number).toInt()
        assertTrue(call("QpNxgPlayer", "attachListener", "[$id]").isResolved)
        assertTrue(call("QpNxgPlayer", "load", "[$id]").isResolved)
        assertTrue(call("QpNxgPlayer", "play", "[$id]").isResolved)
        // Waits first, then asserts, so a failure message lists the states that were seen.
        runUntil { "STARTED" in states() }
        assertTrue("states: ${states()}", "STARTED" in states())

        assertTrue(call("QpNxgPlayer", "pause", "[$id]").isResolved)
        // last() needs at least one state; STARTED is already present by this point.
        runUntil { states().last() == "PAUSED" }
        assertTrue("states: ${states()}", states().last() == "PAUSED")
    }
}
