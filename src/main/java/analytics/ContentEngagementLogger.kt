/*
 * Turns one content interaction, described by sixteen caller-supplied values, into a ContentLike
 * analytics event with snake_case property keys, then hands it to addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ContentEngagementLogger {
    /**
     * Each argument becomes exactly one map entry in declaration order, so the event always has
     * these 16 keys. Null strings are stored as null values, not dropped. isFollow, success and
     * the two counts go in as Boolean and Int, not text. A new property needs both a parameter and
     * a matching pair here.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        isFollow: Boolean,
        followerCount: Int,
        followingCount: Int,
        pageName: String?,
        tabName: String?,
        contentId: String?,
        success: Boolean,
        failureReason: String?,
        creatorUserId: String?,
        creatorUserName: String?,
        hashtag: String?,
        contentType: String?,
        element: String?,
        buttonType: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ContentLike,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "user_isFollow" to isFollow,
            "user_follower_count" to followerCount,
            "user_following_count" to followingCount,
            "page_name" to pageName,
            "tab_name" to tabName,
            "content_id" to contentId,
            "success" to success,
            "failure_reason" to failureReason,
            "creator_userid" to creatorUserId,
            "creator_username" to creatorUserName,
            "hashtag" to hashtag,
            "content_type" to contentType,
            "element" to element,
            "button_type" to buttonType,
        ),
    ).addDefaultEvents()
}
