/*
 * Records a tap on a button or element, along with its outcome, as a ChallengeJoin event and
 * returns it after addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class ElementActionLogger {
    /**
     * Here button_type comes before failure_reason. ElementResultLogger builds the same eight keys
     * for the same event in a different order, and mapOf keeps insertion order.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        pageName: String?,
        tabName: String?,
        element: String?,
        success: Boolean,
        failureReason: String?,
        buttonType: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ChallengeJoin,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "tab_name" to tabName,
            "element" to element,
            "success" to success,
            "button_type" to buttonType,
            "failure_reason" to failureReason,
        ),
    ).addDefaultEvents()
}
