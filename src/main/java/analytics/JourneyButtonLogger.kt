/*
 * Records a button press within a journey as a ViewLeaderBoard event carrying source, entry point,
 * user, page, tab, button type and element, then applies addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class JourneyButtonLogger {
    /**
     * The entry-point key is spelled Journey_entry_point with a capital J, unlike the other
     * snake_case keys. Consumers that match that exact string depend on it.
     */
    suspend fun track(
        source: String?,
        journeyEntryPoint: String?,
        userEmail: String?,
        userName: String?,
        pageName: String?,
        tabName: String?,
        buttonType: String?,
        element: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ViewLeaderBoard,
        properties = mapOf(
            "source" to source,
            "Journey_entry_point" to journeyEntryPoint,
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "tab_name" to tabName,
            "button_type" to buttonType,
            "element" to element,
        ),
    ).addDefaultEvents()
}
