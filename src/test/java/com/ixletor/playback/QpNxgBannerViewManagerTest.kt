/*
 * Creates QpNxgBannerView views through the React instance manager on a MainActivity built by
 * Robolectric, passes the props as JSON, and inspects the CompanionAdView and WebView children the
 * banner adds. The first test passes inline VAST and checks the HTML loaded into the WebView. It
 * also checks the bannerViewDidClick event sent when the WebView is touched. The second test
 * serves VAST from a loopback server, both as a remote inline document and as a wrapper pointing
 * to it. In each case it checks that exactly one companion view appears and that it loads the
 * 300x60 image URL.
 */
package com.ixletor.playback

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.JsonConvert
import com.facebook.react.bridge.ReadableMap
import com.ixletor.playback.view.BannerView
import com.ixletor.vstb7.player.triton.view.CompanionAdView
import fenvedex.tv.MainActivity
import fenvedex.tv.MainApplication
import java.net.InetAddress
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The "QpNxgBannerView" view as React Native renders it: created with a player id and an ad cue
 * point whose inline VAST has a companion, it shows the companion and reports a click with the id;
 * from a remote VAST document, or a wrapper leading to one, it shows the companion of its size once.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgBannerViewManagerTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val host = app.reactNativeHost.reactInstanceManager

    /**
     * A single 300x250 companion with an HTML resource and a click-through URL, matching the width
     * and height props of the first test.
     */
    private val vast = """<VAST version="3.0"><Ad id="7"><InLine><AdSystem>Triton</AdSystem><AdTitle>Spot</AdTitle>
        <Creatives><Creative><CompanionAds><Companion width="300" height="250">
        <HTMLResource><![CDATA[<div>Banner ad</div>]]></HTMLResource>
        <CompanionClickThrough><![CDATA[http://127.0.0.1:9/click]]></CompanionClickThrough>
        </Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>"""

    private fun runUntil(done: () -> Boolean) {
        ShadowChoreographer.setPaused(true) // as in the start: frames wait for the clock, since BannerView re-posts its frame callback
        // Polls for up to 10 s, advancing the main looper clock by 20 ms per pass; on timeout it
        // returns without failing.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    private fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

    @Test
    fun theBannerShowsTheCuePointsCompanionAndReportsAClickWithItsPlayerId() {
        val activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val props = mapOf(
            "playerID" to 7, "width" to 300, "height" to 250,
            "adCuepointEvent" to mapOf("adID" to "7", "adTitle" to "Spot", "vastInline" to vast),
        )
        // The props map is converted to JSON, as React Native would pass it, and the created view
        // is cast to BannerView.
        val banner = host.createView("QpNxgBannerView", activity, JsonConvert.toJson(props)) as BannerView

        // The companion view is added asynchronously, so the test waits for it before using
        // single().
        runUntil { banner.children().any { it is CompanionAdView } }
        val adView = banner.children().filterIsInstance<CompanionAdView>().single()
        val webView = adView.children().filterIsInstance<WebView>().single()
        // The WebView's last loaded data is Base64-encoded, so it is decoded before searching for
        // the HTML.
        assertTrue(String(Base64.decode(shadowOf(webView).lastLoadData.data, Base64.DEFAULT)).contains("<div>Banner ad</div>"))

        val now = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is dispatched; the test expects the click event from that alone.
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        val events = host.currentReactContext.emittedEvents
        // indexOf returns -1 when the event is absent, so the assertion requires an index of at
        // least 0.
        val click = events.names.indexOf("bannerViewDidClick")
        assertTrue("events: ${events.names}", click >= 0)
        val payload = events.payloads[click] as ReadableMap
        assertEquals(7, payload.getInt("playerID"))
        // The payload carries the click-through URL under the key bannerViewDidClick, next to
        // playerID 7 from the props.
        assertEquals("http://127.0.0.1:9/click", payload.getString("bannerViewDidClick"))
    }

    @Test
    fun aRemoteVastDocumentAndAWrapperEachShowTheCompanionOfTheBannersSizeOnce() {
        val server = MockWebServer()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Builds a companion whose image URL is named by its size; for example, companion(300, 60)
        // points at /ad-300x60.png.
        val companion = { w: Int, h: Int -> """<Companion width="$w" height="$h"><StaticResource creativeType="image/png"><![CDATA[${server.url("/ad-${w}x$h.png")}]]></StaticResource></Companion>""" }
        // The remote document holds two companions, 728x90 and 300x60. The wrapper leads to the
        // remote document, so both entries end on the same inline ad.
        val documents = mapOf(
            "/vast-remote.xml" to """<VAST version="3.0"><Ad id="7"><InLine><AdSystem>Triton</AdSystem><AdTitle>Spot</AdTitle>
                <Creatives><Creative><CompanionAds>${companion(728, 90)}${companion(300, 60)}</CompanionAds></Creative></Creatives></InLine></Ad></VAST>""",
            "/wrapper.xml" to """<VAST version="3.0"><Ad id="8"><Wrapper><AdSystem>Triton</AdSystem>
                <VASTAdTagURI><![CDATA[${server.url("/vast-remote.xml")}]]></VASTAdTagURI></Wrapper></Ad></VAST>""",
        )
        server.dispatcher = object : Dispatcher() {
            // Only the two VAST paths are served; every other path, the image URLs included, gets
            // 404.
            override fun dispatch(request: RecordedRequest) =
                documents[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        val activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        try {
            // mapOf keeps insertion order, so the remote document runs first and the wrapper
            // second, each in a new banner on the same activity.
            for (document in documents.keys) {
                val props = mapOf("playerID" to 7, "width" to 300, "height" to 60,
                    "adCuepointEvent" to mapOf("vastRemote" to server.url(document).toString()))
                val banner = host.createView("QpNxgBannerView", activity, JsonConvert.toJson(props)) as BannerView
                // A lambda, so the children are read again on each call as the banner changes.
                val webViews = { banner.children().filterIsInstance<CompanionAdView>().flatMap { it.children() }.filterIsInstance<WebView>() }
                runUntil { webViews().isNotEmpty() }
                // Exactly one companion view must appear even though the document lists two sizes;
                // the props ask for 300x60.
                assertEquals(document, 1, banner.children().count { it is CompanionAdView })
                // single() also fails if the companion holds more than one WebView.
                assertEquals(document, server.url("/ad-300x60.png").toString(), shadowOf(webViews().single()).lastLoadedUrl)
            }
        } finally {
            // Inside finally, so the server shuts down even when an assertion fails.
            server.shutdown()
        }
    }
}
