package com.ixletor.playback

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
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
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The "QpNxgBannerView" view as React Native renders it: created with a player id and an ad cue
 * point whose inline VAST has a companion, it shows the companion and reports a click with the id.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgBannerViewManagerTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val host = app.reactNativeHost.reactInstanceManager

    private val vast = """<VAST version="3.0"><Ad id="7"><InLine><AdSystem>Triton</AdSystem><AdTitle>Spot</AdTitle>
        <Creatives><Creative><CompanionAds><Companion width="300" height="250">
        <HTMLResource><![CDATA[<div>Banner ad</div>]]></HTMLResource>
        <CompanionClickThrough><![CDATA[http://127.0.0.1:9/click]]></CompanionClickThrough>
        </Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>"""

    private fun runUntil(done: () -> Boolean) {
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
        val banner = host.createView("QpNxgBannerView", activity, JsonConvert.toJson(props)) as BannerView

        runUntil { banner.children().any { it is CompanionAdView } }
        val adView = banner.children().filterIsInstance<CompanionAdView>().single()
        val webView = adView.children().filterIsInstance<WebView>().single()
        assertTrue(shadowOf(webView).lastLoadData.data.contains("<div>Banner ad</div>"))

        val now = SystemClock.uptimeMillis()
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        val events = host.currentReactContext.emittedEvents
        val click = events.names.indexOf("bannerViewDidClick")
        assertTrue("events: ${events.names}", click >= 0)
        val payload = events.payloads[click] as ReadableMap
        assertEquals(7, payload.getInt("playerID"))
        assertEquals("http://127.0.0.1:9/click", payload.getString("bannerViewDidClick"))
    }
}
