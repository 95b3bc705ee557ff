/*
 * Records a follow action on a profile as a UserFollow event with the user, follow state, follower
 * and following counts, page, tab, element and outcome, then runs addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ProfileFollowLogger {
    /**
     * userName comes before userEmail here, the reverse of most loggers, and both are String?.
     * followerCount and followingCount are both Int, so positional calls can swap either pair
     * unnoticed.
     */
    suspend fun track(
        userName: String?,
        userEmail: String?,
        isFollow: Boolean,
        followerCount: Int,
        followingCount: Int,
        tabName: String?,
        pageName: String?,
        element: String?,
        success: Boolean,
        failureReason: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.UserFollow,
        properties = mapOf(
            "user_name" to userName,
            "user_email" to userEmail,
            "user_isFollow" to isFollow,
            "user_follower_count" to followerCount,
            "user_following_count" to followingCount,

            "page_name" to pageName,
            "tab_name" to tabName,
            "element" to element,
            "success" to success,
            "failure_reason" to failureReason,
        ),
    ).addDefaultEvents()
}
