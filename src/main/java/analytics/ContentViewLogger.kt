/*
 * Emits a ContentResume event carrying user, content id, page and tab, after passing it through
 * addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ContentViewLogger {
    /**
     * All five parameters are String?, so positional calls that swap two of them compile and
     * silently misfile the values.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        contentId: String?,
        pageName: String?,
        tabName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ContentResume,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "content_id" to contentId,
            "page_name" to pageName,
            "tab_name" to tabName,
        ),
    ).addDefaultEvents()
}
