/*
 * Runs the companion-banner path against a local MockWebServer. A cue point's VAST, inline or
 * fetched from a URL, goes through CompanionAdEventProcessor, and the resulting ads are shown by a
 * CompanionAdView whose WebView content is read back through Robolectric's shadow. process turns
 * the processor's callback into a return value by waiting on a latch while pumping the main
 * looper. vast embeds the server's own URLs, so impression, click and tracking links point at it.
 * The server is started before each test and shut down after it.
 */
package com.ixletor.vstb7.player.triton

import android.util.Base64
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.triton.ad.CompanionAdEventProcessor
import com.ixletor.vstb7.player.triton.model.AdCuePointMetadata
import com.ixletor.vstb7.player.triton.model.ad.CompanionAd
import com.ixletor.vstb7.player.triton.view.CompanionAdView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The banner view's path: a Triton ad cue point's VAST (inline, or fetched from its remote URL)
 * turned into companion ads by [CompanionAdEventProcessor] and shown by [CompanionAdView].
 */
@RunWith(RobolectricTestRunner::class)
class CompanionAdBannerTest {

    private val server = MockWebServer()

    /**
     * Only the companion width varies. 300 by 250 matches the size the tests give the view; 728
     * does not.
     */
    private fun vast(companionWidth: Int) = """
        <VAST version="3.0"><Ad id="7"><InLine><AdSystem>Triton</AdSystem><AdTitle>Spot</AdTitle>
        <Impression><![CDATA[${server.url("/imp")}]]></Impression>
        <Creatives><Creative><CompanionAds>
        <Companion width="$companionWidth" height="250">
        <HTMLResource><![CDATA[<div>Banner ad</div>]]></HTMLResource>
        <CompanionClickThrough><![CDATA[${server.url("/click")}]]></CompanionClickThrough>
        <TrackingEvents><Tracking event="creativeView"><![CDATA[${server.url("/view")}]]></Tracking></TrackingEvents>
        </Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>
    """.trimIndent()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which server.url then carries, so vast has to
        // be called after start.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun process(metadata: AdCuePointMetadata): Pair<List<CompanionAd>?, Error?> {
        // The latch counts down once, so only the processor's first callback is recorded and later
        // calls are ignored.
        val latch = CountDownLatch(1)
        // The result stays (null, null) if no callback arrives before the deadline.
        var result: Pair<List<CompanionAd>?, Error?> = null to null
        CompanionAdEventProcessor().processCompanionAdEvent(metadata) { ads, error ->
            if (latch.count > 0) {
                result = ads to error
                latch.countDown()
            }
        }
        val deadline = System.currentTimeMillis() + 5000
        // Waits in 20 ms steps and idles the main looper between them, so work posted there runs
        // on this thread. It gives up after 5000 ms.
        while (!latch.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
        }
        return result
    }

    @Test
    fun inlineVastCompanionIsShownInTheBanner() {
        val (ads, error) = process(AdCuePointMetadata("7", "ad", "Spot", 30_000, vast(300), null))
        assertNull(error)
        val ad = ads!!.single()
        assertEquals(300, ad.width)
        assertEquals("<div>Banner ad</div>", ad.resourceURI)
        assertEquals(server.url("/view").toString(), ad.trackingEvents!!.single().trackingResourceURI)

        val view = CompanionAdView(ApplicationProvider.getApplicationContext())
        view.setCompanionAdViewSize(300, 250)
        view.showCompanionAdView(ads)
        // The view must hold exactly one WebView among its children.
        val webView = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<WebView>().single()
        // The shadow records the data passed to the WebView's load call, which is Base64 text
        // here; decoding it must reveal the companion's HTML.
        assertTrue(String(Base64.decode(shadowOf(webView).lastLoadData.data, Base64.DEFAULT)).contains("<div>Banner ad</div>"))
    }

    @Test
    fun remoteVastIsFetchedFromItsUrl() {
        // The queued response answers the next request, which is the fetch of /vast.xml;
        // takeRequest afterwards confirms the path that was requested.
        server.enqueue(MockResponse().setBody(vast(300)))
        val (ads, error) = process(
            AdCuePointMetadata("7", "ad", "Spot", 30_000, null, server.url("/vast.xml").toString())
        )
        assertNull(error)
        assertEquals("Spot", ads!!.single().title)
        assertEquals("/vast.xml", server.takeRequest().path)
    }

    @Test
    fun companionOfAnotherSizeIsNotShown() {
        // A 728-wide companion is shown in a 300 by 250 view; any WebView present must have loaded
        // nothing.
        val (ads, _) = process(AdCuePointMetadata("7", "ad", "Spot", 30_000, vast(728), null))
        val view = CompanionAdView(ApplicationProvider.getApplicationContext())
        view.setCompanionAdViewSize(300, 250)
        view.showCompanionAdView(ads!!)
        val loaded = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<WebView>()
            .mapNotNull { shadowOf(it).lastLoadData }
        assertEquals(emptyList<Any>(), loaded)
    }

    @Test
    fun companionOfAnotherSizeAfterReleaseLeavesTheViewEmpty() {
        val view = CompanionAdView(ApplicationProvider.getApplicationContext())
        view.setCompanionAdViewSize(300, 250)
        view.showCompanionAdView(process(AdCuePointMetadata("7", "ad", "Spot", 30_000, vast(300), null)).first!!)
        // After release, a companion that does not match leaves no child views at all, not even
        // the earlier banner.
        view.release()
        view.showCompanionAdView(process(AdCuePointMetadata("7", "ad", "Spot", 30_000, vast(728), null)).first!!)
        assertEquals(0, view.childCount)
    }

    @Test
    fun failedRemoteFetchReportsAnError() {
        // When the VAST fetch gets a 500 answer, the result has no ad list, only an error.
        server.enqueue(MockResponse().setResponseCode(500))
        val (ads, error) = process(
            AdCuePointMetadata("7", "ad", "Spot", 30_000, null, server.url("/vast.xml").toString())
        )
        assertNull(ads)
        assertTrue(error != null)
    }
}
