/*
 * Builds a ContentPlay event with the user, content id, page and tab, and returns what
 * addDefaultEvents yields for it.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ContentShareLogger {
    /**
     * The five keys are fixed. A null argument is recorded as a null value under its key rather
     * than removed.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        contentId: String?,
        pageName: String?,
        tabName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ContentPlay,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "content_id" to contentId,
            "page_name" to pageName,
            "tab_name" to tabName,
        ),
    ).addDefaultEvents()
}
