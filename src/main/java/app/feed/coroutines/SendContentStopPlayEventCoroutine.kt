/*
 * Sends a Home feed stop-play event through settingsHolder, with empty email and id when
 * sessionHolder has no user.
 */
package app.feed.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.feed.vertical.TimelineVerticalActivity

suspend fun TimelineVerticalActivity.sendContentStopPlayEvent() {
    settingsHolder.sendContentStopPlayEvent(
        sessionHolder.getUser()?.email ?: "",
        sessionHolder.getUser()?.userId ?: "",
        "Home",
        "HomeFeed",
        "NA",
        { forwardAnalyticsEvent(it) }
    )
}

/**
 * Events are dropped when analyticsCallback is null.
 */
private fun TimelineVerticalActivity.forwardAnalyticsEvent(event: AnalyticsEvents) {
    analyticsCallback?.onAnalyticsEvent(event)
}
