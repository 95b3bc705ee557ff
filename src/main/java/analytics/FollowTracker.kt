/*
 * Packs a follow action into one analytics event: the user's follow flag and counts, the content
 * and its creator, and the outcome, with device properties appended. isFollow stays a Boolean and
 * both counts stay Int in the property map, so consumers must not expect every value to be a
 * string.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class FollowTracker {
    suspend fun track(
        email: String,
        name: String,
        isFollow: Boolean,
        followerCount: Int,
        followingCount: Int,
        pageName: String,
        tabName: String,
        contentId: String,
        success: Boolean,
        failureReason: String,
        creatorUserId: String,
        creatorUsername: String,
        hashtag: String,
        contentType: String,
        element: String,
        buttonType: String,
    ): AnalyticsEvents {
        // Flag and count values are passed through unchecked, so a negative follower or following
        // count is recorded exactly as given.
        return AnalyticsEvents(
            event = AnalyticsEvent.ContentUnLike, properties = mapOf(
                "user_email" to email,
                "user_name" to name,
                "user_isFollow" to isFollow,
                "user_follower_count" to followerCount,
                "user_following_count" to followingCount,
                "page_name" to pageName,
                "tab_name" to tabName,
                "content_id" to contentId,
                "success" to success,
                "failure_reason" to failureReason,
                "creator_userid" to creatorUserId,
                "creator_username" to creatorUsername,
                "hashtag" to hashtag,
                "content_type" to contentType,
                "element" to element,
                "button_type" to buttonType
            )
        ).addDefaultEvents()
    }
}
