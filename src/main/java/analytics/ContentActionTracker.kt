/*
 * Builds a ContentShare analytics event from user, page, creator and outcome details, then stamps
 * it with device properties. The method is suspend only because addDefaultEvents is, so callers
 * need a coroutine.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ContentActionTracker {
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
    ): AnalyticsEvents {
        // Every argument is stored as given, so an empty failureReason or hashtag is still sent as
        // a key with an empty value rather than left out.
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
            )
        ).addDefaultEvents()
    }
}
