package com.ixletor.playback.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import fenvedex.tv.MainApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.InetAddress

/**
 * The download manager job through "QpNxgDownloadManager" as JS calls it: a clear stream served on
 * loopback is enqueued, its state events reach JS, it is listed, paused/resumed and purged.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgDownloadMgrModuleTest {

    /**
     * Port 0 lets the system pick a free port, and server.url supplies it to the enqueued
     * download.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val host = ApplicationProvider.getApplicationContext<MainApplication>().reactNativeHost.reactInstanceManager

    /** The manager and its database are one per process, but each Robolectric test has a new application and main looper. */
    @Before
    fun forgetEarlierTestsManager() {
        // Class.forName and getDeclaredField throw if the class or field is renamed, which fails
        // every test here before it starts.
        Class.forName("com.ixletor.vstb7.player.offline.DownloadManager\$Companion").getDeclaredField("internalInstance")
            .apply { isAccessible = true }.set(null, null)
        Class.forName("com.ixletor.vstb7.player.offline.internal.exo.DownloadUtilsKt").getDeclaredField("mDatabaseProvider")
            .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitOnMain(condition: () -> Boolean) {
        // The deadline is 15 s of wall-clock time, and check throws IllegalStateException "timed
        // out" when it passes.
        val deadline = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Idling the main looper runs the work posted there, and the sleep gives background
            // download threads time to progress.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Robolectric's default network is not a validated one, which the manager's default requirements ask for. */
    private fun validateNetwork() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val network = cm.activeNetwork!!
        // If the network has no capabilities yet, a new empty instance is used.
        val caps = cm.getNetworkCapabilities(network) ?: ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        // The registered callbacks are invoked directly, so listeners already waiting see the
        // validated capability.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
    }

    /**
     * The wait is for the promise to settle, not to resolve, so a rejected call also returns.
     * Callers check isResolved or value themselves.
     */
    private fun call(method: String, args: String = "[]"): PromiseImpl =
        host.callNativeMethod("QpNxgDownloadManager", method, args).also { p -> waitOnMain { p.isSettled } }

    @Test
    fun enqueueListPauseResumeAndPurgeALoopbackStream() {
        // The body is 196,608 bytes following the pattern 0, 1, …, 250, 0, …, and this single
        // queued response serves the one download request.
        server.enqueue(MockResponse().setHeader("Content-Type", "video/mp4").setBody(Buffer().write(ByteArray(192 * 1024) { (it % 251).toByte() })))
        host.createReactContextInBackground()
        validateNetwork()
        val events = host.currentReactContext.emittedEvents

        assertTrue(call("attachListener").isResolved)
        // Each poll is a new isInitialized call, repeated until one resolves to true.
        waitOnMain { call("isInitialized").value == true }
        assertTrue(call("resumeDownloads").isResolved)
        val url = server.url("/clip.mp4").toString()
        val enqueued = call("enqueueDownload", """[{"id":"clip","mediaURL":"$url","mediaType":"OTHER","drmScheme":"NONE","metadata":"episode 1"}]""")
        // The resolved map echoes the id given in the request.
        assertEquals("clip", (enqueued.value as ReadableMap).getString("id"))

        // All events are scanned, because other state changes may come after COMPLETED.
        waitOnMain { events.names.indices.any { events.names[it] == "downloadStateChanged" && (events.payloads[it] as ReadableMap).getString("state") == "COMPLETED" } }
        val all = call("getAllDownloads").value as ReadableArray
        assertEquals("episode 1", all.getMap(0).getString("metadata"))
        // A completed download must report exactly 100 percent.
        assertEquals(100.0, all.getMap(0).getDouble("progressPercent"), 0.0)
        assertTrue(call("pauseDownload", """["clip"]""").isResolved)
        assertTrue(call("resumeDownload", """["clip"]""").isResolved)

        // The purge promise is not asserted. Instead the test waits until getAllDownloads returns
        // an empty array.
        call("purgeDownload", """["clip"]""")
        waitOnMain { (call("getAllDownloads").value as ReadableArray).size() == 0 }
        // The last event emitted must carry the REMOVING state.
        assertEquals("REMOVING", (events.payloads.last() as ReadableMap).getString("state"))
        // The first request recorded by the server must be the download of /clip.mp4.
        assertEquals("/clip.mp4", server.takeRequest().path)
        call("detachListener")
    }

    @Test
    fun aCompletedDownloadKeepsItsBytesOnTheDevice() {
        server.enqueue(MockResponse().setHeader("Content-Type", "video/mp4").setBody(Buffer().write(ByteArray(192 * 1024) { (it % 251).toByte() })))
        host.createReactContextInBackground()
        validateNetwork()
        val events = host.currentReactContext.emittedEvents
        call("attachListener")
        waitOnMain { call("isInitialized").value == true }
        call("resumeDownloads")
        call("enqueueDownload", """[{"id":"kept","mediaURL":"${server.url("/kept.mp4")}","mediaType":"OTHER","drmScheme":"NONE","metadata":"episode 2"}]""")
        waitOnMain { events.names.indices.any { events.names[it] == "downloadStateChanged" && (events.payloads[it] as ReadableMap).getString("state") == "COMPLETED" } }

        val context = ApplicationProvider.getApplicationContext<Context>()
        // The downloads directory sits under the external files dir, or under filesDir when that
        // is null. Only .exo files are counted, and their sizes must add up to the 196,608 bytes
        // served.
        val cached = File(context.getExternalFilesDir(null) ?: context.filesDir, "downloads").walk().filter { it.name.endsWith(".exo") }
        assertEquals(192L * 1024, cached.sumOf { it.length() })
    }
}
