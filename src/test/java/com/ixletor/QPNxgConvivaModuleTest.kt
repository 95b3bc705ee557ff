/*
 * Starts two loopback servers. One is a plain HTTP server that returns a generated 3-second WAV at
 * /conviva.wav and 404 for any other path. The other is an HTTPS gateway that records every
 * request body into heartbeats and answers with an empty JSON object. The process-wide
 * HttpsURLConnection socket factory is swapped for one that trusts the gateway's certificate, and
 * tearDown restores it along with the http.agent property. The test calls the module in a fixed
 * order and checks heartbeat bodies after starting and after ending the session.
 */
package com.ixletor

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import fenvedex.tv.MainApplication
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import javax.net.ssl.HttpsURLConnection
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Conviva job as JS runs it: QPNxgConvivaModule inits the real Conviva SDK with a gateway on
 * loopback (the test's HTTPS server, whose certificate the test trusts, stands in for Conviva's
 * collector; the SDK posts only over HTTPS) and builds the analytics; a
 * QpNxgPlayer with Conviva enabled plays a clear stream; recordPlaybackStart opens the session,
 * whose heartbeats reach the gateway with the content's metadata; releaseConvivaState ends it.
 */
@RunWith(RobolectricTestRunner::class)
class QPNxgConvivaModuleTest {
    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val host = app.reactNativeHost.reactInstanceManager
    /**
     * Copy-on-write because the gateway's dispatcher thread appends to it while the test thread
     * reads it.
     */
    private val heartbeats = CopyOnWriteArrayList<String>()
    private val gateway = MockWebServer()
    /**
     * Captured when the instance is constructed, before setUp replaces it, so tearDown can put the
     * original back.
     */
    private val defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before
    fun setUp() {
        // The device's runtime names its HTTP user agent; the SDK sends it with each heartbeat.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 10; Robolectric)")
        DevicePcmPlayback.installRawAudioCodec()
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "conviva.wav"), durationMs = 3_000).readBytes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/conviva.wav") MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav))
                else MockResponse().setResponseCode(404)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)

        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost")
            .addSubjectAlternativeName("127.0.0.1").build()
        // With false, the server speaks TLS directly instead of acting as a CONNECT tunnel proxy.
        gateway.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        // This is the default for every HttpsURLConnection opened afterwards in the process, which
        // is why tearDown resets it.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build().sslSocketFactory())
        gateway.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Each body is stored as UTF-8 text so the assertions can search it for strings.
                heartbeats += request.body.readUtf8()
                return MockResponse().setHeader("Content-Type", "application/json").setBody("{}")
            }
        }
        gateway.start(InetAddress.getByName("127.0.0.1"), 0)
        // React context creation starts in the background before the test body runs.
        host.createReactContextInBackground()
    }

    @After
    fun tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory)
        System.clearProperty("http.agent")
        gateway.shutdown()
        server.shutdown()
    }

    /**
     * Each pass advances the main looper clock by 20 ms and sleeps 2 ms of real time, for up to 20
     * s. On timeout it returns without failing.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    private fun call(module: String, method: String, args: String): PromiseImpl =
        host.callNativeMethod(module, method, args).also { p -> runUntil { p.isSettled } }

    @Test
    fun aPlayingPlayersSessionIsReportedToTheGatewayAndEnded() {
        // The trailing slash is removed, so the module receives the gateway's base URL without it.
        val gatewayUrl = gateway.url("/").toString().removeSuffix("/")
        // Positional arguments: the customer key, then the gateway URL.
        assertTrue(call("QPNxgConvivaModule", "initConviva", """["customer-1", "$gatewayUrl"]""").isResolved)
        assertTrue(call("QPNxgConvivaModule", "buildConvivaAnalytics", "[]").isResolved)

        val created = call("QpNxgPlayer", "createPlayer", """[{"mediaURL":"${server.url("/conviva.wav")}","mediaType":"OTHER",
            "isConvivaEnabled":true,"convivaOptions":{"convivaCustomerKey":"customer-1"}}]""")
        assertTrue("createPlayer: ${created.value}", created.isResolved)
        val id = (created.value as Number).toInt()
        assertTrue(call("QpNxgPlayer", "attachListener", "[$id]").isResolved)
        assertTrue(call("QpNxgPlayer", "load", "[$id]").isResolved)
        assertTrue(call("QpNxgPlayer", "play", "[$id]").isResolved)
        val events = host.currentReactContext.emittedEvents
        // recordPlaybackStart is called only after the player has emitted progressUpdate, so the
        // session opens while playback is already running.
        runUntil { events.names.contains("progressUpdate") }

        assertTrue(call("QPNxgConvivaModule", "recordPlaybackStart",
            """[{"mediaName":"Night Train","viewerId":"viewer-1","assetId":"movie-1","isLive":false}]""").isResolved)
        // The wait only looks for the media name; the assertion that follows also requires the
        // customer key in the same body.
        runUntil { heartbeats.any { it.contains("Night Train") } }
        assertTrue("heartbeats: $heartbeats", heartbeats.any { it.contains("Night Train") && it.contains("customer-1") })

        assertTrue(call("QPNxgConvivaModule", "recordPlaybackWarning", """["slow start"]""").isResolved)
        assertTrue(call("QPNxgConvivaModule", "releaseConvivaState", "[]").isResolved)
        // The final check requires the warning text and CwsSessionEndEvent to appear in a single
        // heartbeat body, not just somewhere across the list.
        runUntil { heartbeats.any { it.contains("CwsSessionEndEvent") } }
        assertTrue("heartbeats: $heartbeats", heartbeats.any { it.contains("slow start") && it.contains("CwsSessionEndEvent") })
    }
}
