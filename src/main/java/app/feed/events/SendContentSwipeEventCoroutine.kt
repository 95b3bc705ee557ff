/*
 * Sends a content-swipe analytics event for the home feed through the fragment's analytics helper.
 * Missing settings or user give empty strings for email and user id, and each resulting event is
 * dispatched to the fragment's analytics listener only when one is set.
 */
package app.feed.events

import app.analytics.events.AnalyticsEvents
import com.miriria.feed.FeedFragment

class SendContentSwipeEventCoroutine(private val fragment: FeedFragment) {

    suspend fun sendEvent() {
        FeedFragment.getAnalyticsEventHelper(fragment).sendContentSwipeEvent(
            FeedFragment.getBaseUserSettingsResponse(fragment)?.user?.email ?: "",
            FeedFragment.getBaseUserSettingsResponse(fragment)?.user?.userId ?: "",
            "Home",
            "HomeFeed",
            { event ->
                dispatchAnalyticsEvent(fragment, event)
            },
        )
    }

    companion object {
        fun dispatchAnalyticsEvent(fragment: FeedFragment, event: AnalyticsEvents) {
            FeedFragment.getAnalyticsListener(fragment)?.onAnalyticsEvent(event)
        }
    }
}
