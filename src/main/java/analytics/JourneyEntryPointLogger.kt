/*
 * Builds a ScreenView event carrying journey source, entry point, user and page, and returns it
 * after addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class JourneyEntryPointLogger {
    /**
     * No tab_name is sent. The five keys include Journey_entry_point with its capital J, which
     * must stay spelled exactly so.
     */
    suspend fun track(
        source: String?,
        journeyEntryPoint: String?,
        userEmail: String?,
        userName: String?,
        pageName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ScreenView,
        properties = mapOf(
            "source" to source,
            "Journey_entry_point" to journeyEntryPoint,
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
        ),
    ).addDefaultEvents()
}
