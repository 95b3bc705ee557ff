/*
 * Exercises the WebVTT thumbnail download and the VAST download and parse against a local
 * PlatformServer. Each test instance starts its own server at construction and shuts it down
 * afterwards, and all URLs are built on the base it returns.
 */
package com.ixletor.vstb7.util

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platformbackend.PlatformServer

@RunWith(RobolectricTestRunner::class)
class ThumbnailsAndVastTest {
    private val server = PlatformServer()
    private val base = server.start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun webVttThumbnailsAreDownloadedAndLaidEndToEnd() = runBlocking {
        // With duration 25 and interval 10, the ranges in milliseconds are 0–10000, 10000–20000
        // and 20000–25000; the last one is cut short at the duration.
        val (thumbnails, error) = WebVTTThumbnailMetadataParser.downloadAndParseWebVTTContent("${base}thumbnails/movie-1.vtt?duration=25&interval=10")
        assertEquals(null, error)
        assertEquals(listOf(0L..10000L, 10000L..20000L, 20000L..25000L), thumbnails!!.map { it.thumbnailTimeRange })
        // 12000 ms falls in the second range, so the URL picks the sprite tile at x = 160, y = 0.
        assertEquals("${base}thumbnails/movie-1/sprite.jpg#xywh=160,0,160,90", getThumbnailURL(12000L, thumbnails))
    }

    @Test
    fun vastDocumentIsDownloadedAndParsed() {
        server.addAd("ad-7", "Spring sale", 15)
        val latch = CountDownLatch(1)
        var ad: VASTAd? = null
        var failure: Error? = null
        // The latch counts down only after parse has been called on the downloaded text, or after
        // the download error has been stored.
        downloadVASTDocument("${base}vast/ad-7.xml", Callback { xml, error ->
            if (xml == null) failure = error else VASTAdParser.parse(xml, Callback { value, parseError -> ad = value; failure = parseError })
            latch.countDown()
        })
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        assertEquals(null, failure)
        assertEquals("Spring sale", ad!!.adTitle)
        assertEquals("${base}ads/ad-7.mp4", ad!!.mediaFiles.single().videoMediaFileURL)
    }

    @Test
    fun aMissingVastDocumentIsAnError() {
        val latch = CountDownLatch(1)
        var failure: Error? = null
        downloadVASTDocument("${base}vast/none.xml", Callback { _, error -> failure = error; latch.countDown() })
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        // A document the server does not have fails the download with this error code.
        assertEquals(265985, failure!!.errorCode)
    }
}
