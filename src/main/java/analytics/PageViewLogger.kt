/*
 * Builds a ContentSwipe event from the user and the current page and tab, then returns the result
 * of addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class PageViewLogger {
    /**
     * The event has only four keys, and no content id is recorded.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        pageName: String?,
        tabName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ContentSwipe,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "tab_name" to tabName,
        ),
    ).addDefaultEvents()
}
