/*
 * Calls the bid method of the "QPNxgAPSService" native module with a server URL and a bid-request
 * JSON, then waits for the promise to settle. A successful answer is read as a map of targeting
 * parameters. A request to a path the server refuses must reject the promise with code "-1".
 */
package com.ixletor

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import fenvedex.tv.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platformbackend.PlatformServer

/** Amazon Publisher Services bids through "QPNxgAPSService" as JS asks for them, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class APSServiceModuleTest {
    private val server = PlatformServer()
    /**
     * The server starts when the test class is instantiated. JUnit makes a new instance per test,
     * so each test gets its own server, and tearDown shuts it down.
     */
    private val base = server.start()
    private val host = ApplicationProvider.getApplicationContext<MainApplication>().reactNativeHost.reactInstanceManager

    @After
    fun tearDown() = server.shutdown()

    private fun call(args: String): PromiseImpl {
        val promise = host.callNativeMethod("QPNxgAPSService", "getAmazonPublisherServicesBids", args)
        val deadline = System.currentTimeMillis() + 5000
        // The bid call settles asynchronously, so the main looper is drained in 10 ms steps until
        // the promise settles or 5 seconds pass. An unsettled promise is returned as it is.
        while (!promise.isSettled && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return promise
    }

    private val request = """{"id":"bid-1","privacyToken":"1YNN",
        "application":{"id":"app","name":"Fenvedex","domain":"fenvedex.tv","bundle":"fenvedex.tv",
          "storeURL":"http://127.0.0.1:9/store","inventoryPartnerDomain":"fenvedex.tv",
          "content":{"id":"c1","rating":"PG","genre":"drama","channel":"one","length":"3600","language":"en"}},
        "device":{"userAgent":"ua/1.0","privacyRule":"DO_NOT_TRACK","advertisingID":"ifa-1","language":"en"},
        "videoImpressions":[{"id":"1","width":1920,"height":1080,"slotID":"pre"},{"id":"2","width":1920,"height":1080,"slotID":"mid"}]}"""

    @Test
    fun theBidsComeBackAsTargetingParameters() {
        val bids = call("""["${base}aps/bid", $request]""")
        assertTrue("${bids.message}", bids.isResolved)
        val targets = bids.value as ReadableMap
        assertEquals("loopback", targets.getString("amznregion"))
        assertEquals("brm-2", targets.getString("amznbrmId"))
        // The slot ids come back joined in impression order, pre before mid.
        assertEquals("pre_bid,mid_bid", targets.getString("amznslots"))
    }

    @Test
    fun aRefusedBidRequestRejectsThePromise() {
        val bids = call("""["${base}aps/missing", $request]""")
        assertTrue(bids.isSettled && !bids.isResolved)
        assertEquals("-1", bids.code)
    }
}
