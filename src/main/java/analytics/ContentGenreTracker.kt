/*
 * Builds a ContentShare analytics event with the same properties as ContentActionTracker plus
 * button_type and content_genre, then adds device properties through addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ContentGenreTracker {
    suspend fun track(
        email: String,
        name: String,
        pageName: String,
        tabName: String,
        element: String,
        success: Boolean,
        failureReason: String,
        creatorUserId: String,
        creatorUsername: String,
        hashtag: String,
        contentType: String,
        buttonType: String,
        contentGenre: String
    ): AnalyticsEvents {
        // AnalyticsEvents copies this map into a mutable one, so addDefaultEvents can add keys
        // afterwards; success stays a Boolean while every other value is a string.
        return AnalyticsEvents(
            event = AnalyticsEvent.ContentShare, properties = mapOf(
                "user_email" to email,
                "user_name" to name,
                "page_name" to pageName,
                "tab_name" to tabName,
                "element" to element,
                "success" to success,
                "failure_reason" to failureReason,
                "creator_userid" to creatorUserId,
                "creator_username" to creatorUsername,
                "hashtag" to hashtag,
                "content_type" to contentType,
                "button_type" to buttonType,
                "content_genre" to contentGenre
            )
        ).addDefaultEvents()
    }
}
