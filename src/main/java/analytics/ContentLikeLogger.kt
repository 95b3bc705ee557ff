/*
 * Emits a ContentReplay event tagged with the user, the content id, and the page and tab, then
 * finishes it with addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ContentLikeLogger {
    /**
     * All five arguments map one-to-one to keys, so a null contentId still yields a content_id
     * entry.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        contentId: String?,
        pageName: String?,
        tabName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ContentReplay,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "content_id" to contentId,
            "page_name" to pageName,
            "tab_name" to tabName,
        ),
    ).addDefaultEvents()
}
