/*
 * Builds a UseThisHashtag analytics event with user, page, outcome and hashtag details, then
 * appends device ID and platform name through addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class HashtagTracker {
    suspend fun track(
        email: String,
        name: String,
        pageName: String,
        tabName: String,
        element: String,
        success: Boolean,
        failureReason: String,
        hashtag: String,
        contentType: String
    ): AnalyticsEvents {
        // Unlike the share trackers, no creator fields are sent; success keeps its Boolean type
        // and failureReason is stored even when success is true.
        return AnalyticsEvents(
            event = AnalyticsEvent.UseThisHashtag, properties = mapOf(
                "user_email" to email,
                "user_name" to name,
                "page_name" to pageName,
                "tab_name" to tabName,
                "element" to element,
                "success" to success,
                "failure_reason" to failureReason,
                "hashtag" to hashtag,
                "content_type" to contentType
            )
        ).addDefaultEvents()
    }
}
