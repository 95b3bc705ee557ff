/*
 * Sends a view impression analytics event for the timeline activity through its settings holder,
 * passing fixed "NA" values for the trailing fields, and forwards each produced event to the
 * activity's analytics callback.
 */
package app.feed.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.feed.vertical.TimelineVerticalActivity

class TimelineViewImpressionJob(
    private val activity: TimelineVerticalActivity,
) {
    suspend fun run() {
        // A missing user sends empty email and user id.
        activity.settingsHolder.sendViewImpressionEvent(
            activity.sessionHolder.getUser()?.email ?: "",
            activity.sessionHolder.getUser()?.userId ?: "",
            "ActivityTimeline",
            "NA",
            "NA",
            "NA",
            "NA",
            "NA",
        ) { forwardAnalyticsEvent(activity, it) }
    }

    private fun forwardAnalyticsEvent(
        activity: TimelineVerticalActivity,
        event: AnalyticsEvents,
    ) {
        activity.analyticsCallback?.onAnalyticsEvent(event)
    }
}
