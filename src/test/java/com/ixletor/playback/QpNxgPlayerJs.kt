package com.ixletor.playback

import android.os.Looper
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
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
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The JS side of "QpNxgPlayer" for the job tests: calls go through the React host as JS makes
 * them (JSON arguments), events are read from the host's emitter. A loopback server serves the
 * test's clear streams (PCM in WAV, and whatever [extra] answers), each WAV at [bytesPerSecond]
 * as a stream arrives, so playback keeps to the clock instead of decoding the whole file at once.
 */
internal class QpNxgPlayerJs(
    private val app: MainApplication,
    wavs: Map<String, Int>,
    private val bytesPerSecond: Long = 64_000,
    private val extra: (RecordedRequest) -> MockResponse? = { null },
) {
    val server = MockWebServer()
    val host = app.reactNativeHost.reactInstanceManager
    private val files = wavs.mapValues { (name, ms) ->
        DevicePcmPlayback.writeWav(File(app.cacheDir, name.trim('/').replace('/', '_')), durationMs = ms).readBytes()
    }

    init {
        DevicePcmPlayback.installRawAudioCodec()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                files[request.path]?.let {
                    MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(it))
                        .throttleBody(bytesPerSecond, 1, TimeUnit.SECONDS)
                } ?: extra(request) ?: MockResponse().setResponseCode(404)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        host.createReactContextInBackground()
    }

    val events get() = host.currentReactContext.emittedEvents

    fun url(path: String) = server.url(path).toString()

    /** Runs the main looper with the device clock keeping pace with real time until [done] or 20 s. */
    fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    fun call(method: String, vararg args: Any): PromiseImpl =
        host.callNativeMethod("QpNxgPlayer", method, args.joinToString(",", "[", "]"))
            .also { p -> runUntil { p.isSettled } }

    /** Calls [method] and checks that its promise resolved; gives the resolved value. */
    fun resolve(method: String, vararg args: Any): Any? =
        call(method, *args).also { assertTrue("$method: ${it.value}", it.isResolved) }.value

    private val created = mutableListOf<Int>()

    /** createPlayer with the config's JSON members; then attachListener, as the JS player does. */
    fun create(config: String): Int {
        val id = (resolve("createPlayer", "{$config}") as Number).toInt()
        created += id
        resolve("attachListener", id)
        return id
    }

    /** The payloads of the events named [name] emitted so far, for player [id]. */
    fun payloads(name: String, id: Int): List<ReadableMap> {
        val names = events.names
        val payloads = events.payloads
        return names.indices.filter { names[it] == name }.map { payloads[it] as ReadableMap }
            .filter { !it.hasKey("playerID") || it.getDouble("playerID").toInt() == id }
    }

    fun states(id: Int) = payloads("stateChange", id).map { it.getString("playbackState") }

    fun positions(id: Int) = payloads("progressUpdate", id).map { it.getDouble("currentPosition").toLong() }

    /**
     * Stops the players the test created and releases their engines (whose threads and loads
     * would otherwise outlive the test), then the server.
     */
    fun shutdown() {
        created.mapNotNull { id -> QpNxgPlayerModule.playerFor(id)?.let { id to it } }.forEach { (id, player) ->
            call("stop", id)
            (player.rawPlayer as? com.google.android.exoplayer2.ExoPlayer)?.release()
        }
        server.shutdown()
    }

    companion object {
        fun quote(s: String) = "\"" + s.replace("\"", "\\\"") + "\""
    }
}
