/*
 * Builds a ThumbnailClick analytics event that records an item's row and column position along
 * with user, page and content type, then appends device properties.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class GridPositionTracker {
    suspend fun track(
        email: String,
        name: String,
        pageName: String,
        tabName: String,
        verticalIndex: String,
        horizontalIndex: String,
        element: String,
        contentType: String
    ): AnalyticsEvents {
        // Both indices arrive as strings and are stored unparsed, so whatever format the caller
        // uses, such as "0" or "3", is what gets logged.
        return AnalyticsEvents(
            event = AnalyticsEvent.ThumbnailClick, properties = mapOf(
                "user_email" to email,
                "user_name" to name,
                "page_name" to pageName,
                "tab_name" to tabName,
                "vertical_index" to verticalIndex,
                "horizontal_index" to horizontalIndex,
                "element" to element,
                "content_type" to contentType
            )
        ).addDefaultEvents()
    }
}
