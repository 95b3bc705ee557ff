package app.feed.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.feed.vertical.TimelineVerticalActivity

suspend fun TimelineVerticalActivity.sendContentStopPlayEvent() {
    // A missing user sends empty strings; the page and tab labels are fixed.
    getSettingsHolder().sendContentStopPlayEvent(
        email = getSessionHolder().user?.email ?: "",
        userId = getSessionHolder().user?.userId ?: "",
        pageName = "Home",
        tabName = "HomeFeed",
        tabType = "NA",
        trackEvent = { forwardAnalyticsEvent(it) }
    )
}

private fun TimelineVerticalActivity.forwardAnalyticsEvent(event: AnalyticsEvents) {
    // Does nothing when no analytics callback is set.
    getAnalyticsCallback()?.onAnalyticsEvent(event)
}
