/*
 * Builds a ChallengeJoin event describing an element's result, with user, page, tab, button type,
 * success flag and failure reason, then runs addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ElementResultLogger {
    /**
     * The parameters put failureReason before element, but the map lists element first. Both are
     * String?, so positional callers that swap them misfile the values without a compile error.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        pageName: String?,
        tabName: String?,
        success: Boolean,
        failureReason: String?,
        element: String?,
        buttonType: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ChallengeJoin,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "tab_name" to tabName,
            "element" to element,
            "button_type" to buttonType,
            "success" to success,
            "failure_reason" to failureReason,
        ),
    ).addDefaultEvents()
}
