/*
 * Sends a view-impression analytics event for the home feed through the fragment's analytics
 * helper. Email and user id fall back to empty strings when unavailable, and each produced event
 * is forwarded to the fragment's analytics listener, or not sent anywhere if that listener is
 * null.
 */
package app.feed.events

import app.analytics.events.AnalyticsEvents
import com.miriria.feed.FeedFragment

class SendViewImpressionEventCoroutine(private val fragment: FeedFragment) {

    suspend fun sendEvent() {
        FeedFragment.getAnalyticsEventHelper(fragment).sendViewImpressionEvent(
            FeedFragment.getBaseUserSettingsResponse(fragment)?.user?.email ?: "",
            FeedFragment.getBaseUserSettingsResponse(fragment)?.user?.userId ?: "",
            "Home",
            "HomeFeed",
            "NA",
            "NA",
            "NA",
            "NA",
            { event ->
                dispatchAnalyticsEvent(
                    fragment,
                    event,
                )
            },
        )
    }

    companion object {
        fun dispatchAnalyticsEvent(fragment: FeedFragment, event: AnalyticsEvents) {
            FeedFragment.getAnalyticsListener(fragment)?.onAnalyticsEvent(event)
        }
    }
}
