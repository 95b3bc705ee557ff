/*
 * Sends a content stop-play analytics event for the home feed, with "NA" as the fifth argument.
 * Email and user id become empty strings when the settings or user are null, and produced events
 * reach the fragment's analytics listener only when it is non-null.
 */
package app.feed.events

import app.analytics.events.AnalyticsEvents
import com.miriria.feed.FeedFragment

class SendContentStopPlayEventCoroutine(
    private val fragment: FeedFragment,
) {

    suspend fun sendEvent() {
        FeedFragment.getAnalyticsEventHelper(fragment).sendContentStopPlayEvent(
            FeedFragment.getBaseUserSettingsResponse(fragment)?.user?.email ?: "",
            FeedFragment.getBaseUserSettingsResponse(fragment)?.user?.userId ?: "",
            "Home",
            "HomeFeed",
            "NA",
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
