/*
 * Builds a ThumbnailClick event from user, page, tab, grid position, element and content type,
 * then returns the result of addDefaultEvents on it.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ContentGridLogger {
    /**
     * The keys match ContentGenreLogger's set without content_genre. Null arguments are kept as
     * null values rather than left out.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        pageName: String?,
        tabName: String?,
        verticalIndex: String?,
        horizontalIndex: String?,
        element: String?,
        contentType: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ThumbnailClick,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "tab_name" to tabName,
            "vertical_index" to verticalIndex,
            "horizontal_index" to horizontalIndex,
            "element" to element,
            "content_type" to contentType,
        ),
    ).addDefaultEvents()
}
