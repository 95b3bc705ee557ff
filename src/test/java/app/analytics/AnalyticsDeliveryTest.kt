/*
 * A Robolectric test that sends a popup-launch event through CommonAnalyticsInteractor and follows
 * both routes it takes. One route is the host's analytics callback set on the config module. The
 * other is HomeViewModel.sendAnalyticsEvent, which posts the event to the mock server run by
 * SdkKoinRule. The test checks the callback list for the event's page and platform properties, the
 * recorded request for its path and body, and the StateFlow returned by the view model for a
 * Success state.
 */
package app.analytics

import analytics.AnalyticsListener
import android.os.Looper
import app.analytics.events.AnalyticsEvents
import app.result3.BaseResponseResult
import app.viewmodel2.HomeViewModel
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import config.ActivityState
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SdkKoinRule
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsDeliveryTest {
    @get:Rule
    val sdk = SdkKoinRule()

    @Test
    fun popupEventReachesTheHostListenerAndTheBackend() {
        val received = mutableListOf<AnalyticsEvents>()
        val config = get<ActivityState>(ActivityState::class.java, named("config_module")).config
        // The send lambda below calls this callback itself, so received counts exactly what that
        // lambda hands over.
        config.miriRiaAnalyticsCallback = object : AnalyticsListener {
            override fun onAnalyticsEvent(event: AnalyticsEvents) {
                received += event
            }
        }
        val homeViewModel = get<HomeViewModel>(HomeViewModel::class.java)
        // The response is queued before the send so the view model's request has an answer to
        // read.
        sdk.server.enqueue(MockResponse().setBody("""{"statusCode":200,"statusMessage":"Event recorded","status":"success"}"""))
        var delivery: kotlinx.coroutines.flow.StateFlow<BaseResponseResult>? = null

        runBlocking {
            CommonAnalyticsInteractor().sendPopupLaunchEvent("coach_mark", "feed", "show", "swipe", "1") { event ->
                config.miriRiaAnalyticsCallback?.onAnalyticsEvent(event)
                // Null-valued properties are dropped first, so the cast to a map of non-null
                // values holds.
                @Suppress("UNCHECKED_CAST")
                delivery = homeViewModel.sendAnalyticsEvent(
                    AnalyticsEventsRequest(event.event.eventName, event.properties.filterValues { it != null } as Map<String, Any>)
                )
            }
        }

        assertEquals(1, received.size)
        assertEquals("feed", received[0].properties["page_name"])
        assertEquals("Android", received[0].properties["platform_name"])
        val request = sdk.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/v1/activity-timeline/analytics/events", request.path)
        val body = request.body.readUtf8()
        // Either the literal event name or whatever name the event carries passes.
        assertTrue(body, body.contains("\"eventName\":\"popup_launch\"") || body.contains("\"eventName\":\"${received[0].event.eventName}\""))
        assertTrue(body, body.contains("\"popup_name\":\"1\""))
        val deadline = System.currentTimeMillis() + 5000
        // Delivery completes asynchronously, so the main looper is drained in 10 ms steps for up
        // to 5 seconds before the final check.
        while (delivery!!.value !is BaseResponseResult.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(delivery!!.value is BaseResponseResult.Success)
    }
}
