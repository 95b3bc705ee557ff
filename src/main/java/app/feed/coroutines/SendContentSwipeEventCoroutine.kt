/*
 * Sends a Home feed swipe event through the coach mark view model, with the user settings' email
 * and id or empty strings.
 */
package app.feed.coroutines

import app.analytics.events.AnalyticsEvents
import app.config.UserSettings
import com.miriria.feed.vertical.VerticalFeedFragment

suspend fun VerticalFeedFragment.sendContentSwipeEvent() {
    getCoachMarkViewModelOf().sendContentSwipeEvent(
        email = (getConfigState().value as UserSettings).user?.email ?: "",
        userId = (getConfigState().value as UserSettings).user?.userId ?: "",
        pageName = "Home",
        tabName = "HomeFeed",
        trackEvent = { forwardAnalyticsEvent(it) }
    )
}

private fun VerticalFeedFragment.forwardAnalyticsEvent(event: AnalyticsEvents) {
    // Each event goes to trackAnalyticsEvent first, then to the callback if one is set.
    trackAnalyticsEvent(event)
    getAnalyticsCallbackOf()?.onAnalyticsEvent(event)
}
