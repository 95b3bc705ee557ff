/*
 * Builds a ViewImpression analytics event that names the creator, hashtag and content type seen on
 * a given page and tab, then appends device ID and platform name. No outcome fields are included,
 * unlike the share and follow trackers.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class CreatorContentTracker {
    suspend fun track(
        email: String,
        name: String,
        pageName: String,
        tabName: String,
        creatorUserId: String,
        creatorUsername: String,
        hashtag: String,
        contentType: String
    ): AnalyticsEvents {
        return AnalyticsEvents(
            event = AnalyticsEvent.ViewImpression, properties = mapOf(
                "user_email" to email,
                "user_name" to name,
                "page_name" to pageName,
                "tab_name" to tabName,
                "creator_userid" to creatorUserId,
                "creator_username" to creatorUsername,
                "hashtag" to hashtag,
                "content_type" to contentType
            )
        ).addDefaultEvents()
    }
}
