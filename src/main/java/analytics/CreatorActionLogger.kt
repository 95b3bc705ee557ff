/*
 * Records an action aimed at a creator as a ChallengeShareClick event with user, page, tab,
 * element, outcome and creator identity, then applies addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class CreatorActionLogger {
    /**
     * success is stored as a Boolean next to failure_reason. Nothing here ties the two, so a true
     * success with a non-null reason is recorded exactly as given.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        pageName: String?,
        tabName: String?,
        element: String?,
        success: Boolean,
        failureReason: String?,
        creatorUserId: String?,
        creatorUserName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ChallengeShareClick,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "tab_name" to tabName,
            "element" to element,
            "success" to success,
            "failure_reason" to failureReason,
            "creator_userid" to creatorUserId,
            "creator_username" to creatorUserName,
        ),
    ).addDefaultEvents()
}
