package com.ixletor.vstb7.player.offline

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.offline.model.DownloadProperties
import com.ixletor.vstb7.player.offline.model.DownloadRequest
import com.ixletor.vstb7.player.offline.model.DownloadRequirements
import com.ixletor.vstb7.player.offline.model.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The download manager job: a clear progressive stream served on loopback is enqueued, reports
 * its states until completed, is listed and purged.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    private val server = MockWebServer()
    private val states = CopyOnWriteArrayList<DownloadState>()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // One manager per process, but an earlier test's (e.g. the download module's) is bound to its own application.
        DownloadManager.Companion::class.java.getDeclaredField("internalInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun waitOnMain(timeoutMs: Long = 45000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun <T> callSuspending(block: suspend () -> T): T {
        val deferred: Deferred<T> = CoroutineScope(Dispatchers.IO).async { block() }
        waitOnMain { deferred.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return deferred.getCompleted()
    }

    @Test
    fun enqueueListAndPurgeALoopbackStream() {
        server.enqueue(MockResponse().setHeader("Content-Type", "video/mp4").setBody(Buffer().write(ByteArray(192 * 1024) { (it % 251).toByte() })))

        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's network is not a validated one, so the downloads here only ask for storage.
        val properties = DownloadProperties(requirements = listOf(DownloadRequirements.DEVICE_STORAGE_NOT_LOW))
        val manager = DownloadManager.create(app, drmDelegate = object : DRMDelegate {}, downloadProperties = properties)
        // The manager holds listeners weakly, so the test keeps its own reference.
        val listener = object : DownloadManager.Listener {
            override fun onDownloadStateChanged(download: Download) {
                states.add(download.state)
            }
        }
        manager.addListener(listener)
        waitOnMain { manager.isInitialized() }
        // A new manager holds its downloads until they are resumed, as the app's download module does.
        manager.resumeDownloads()

        val request = DownloadRequest.Builder()
            .id("clip")
            .mediaURL(server.url("/clip.mp4").toString())
            .mediaType(MediaType.OTHER)
            .drmScheme(DRMScheme.NONE)
            .metadata("episode 1")
            .build()
        val result = callSuspending { manager.enqueueDownload(request) }
        val download = (result as Result.Success).value
        assertEquals("clip", download.id)
        assertEquals("episode 1", download.metadata)

        waitOnMain { DownloadState.COMPLETED in states }

        waitOnMain { manager.getAllDownloads().singleOrNull()?.state == DownloadState.COMPLETED }
        assertEquals(100f, manager.getAllDownloads().single().progressPercent)

        callSuspending { manager.purgeDownload(download) }
        waitOnMain { manager.getAllDownloads().isEmpty() }
        assertEquals("/clip.mp4", server.takeRequest().path)
        manager.removeListener(listener)
    }
}
