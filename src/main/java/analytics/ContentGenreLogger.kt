/*
 * Records a thumbnail tap as a ThumbnailClick event carrying the user, screen, grid position,
 * element, content type and genre, then passes it through addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ContentGenreLogger {
    /**
     * Grid indices arrive as nullable strings, not numbers, and are stored unchanged. A null
     * argument still produces its key with a null value, so all nine keys are always present.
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
        contentGenre: String?,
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
            "content_genre" to contentGenre,
        ),
    ).addDefaultEvents()
}
