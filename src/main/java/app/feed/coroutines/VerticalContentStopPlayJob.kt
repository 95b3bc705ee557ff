/*
 * Sends a content stop-play analytics event for the home feed through the coach mark view model,
 * with empty strings for a missing user.
 */
package app.feed.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.feed.vertical.VerticalFeedFragment

class VerticalContentStopPlayJob(
    private val fragment: VerticalFeedFragment,
) {
    suspend fun run() {
        fragment.coachMarkViewModel.sendContentStopPlayEvent(
            fragment.configState.value.user?.email ?: "",
            fragment.configState.value.user?.userId ?: "",
            "Home",
            "HomeFeed",
            "NA",
        ) { forwardAnalyticsEvent(fragment, it) }
    }

    /**
     * Each event is tracked by the fragment first, then handed to the host callback when one is
     * set.
     */
    private fun forwardAnalyticsEvent(
        fragment: VerticalFeedFragment,
        event: AnalyticsEvents,
    ) {
        fragment.trackAnalyticsEvent(event)
        fragment.analyticsCallBack?.onAnalyticsEvent(event)
    }
}
