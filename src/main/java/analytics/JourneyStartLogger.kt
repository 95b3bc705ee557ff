/*
 * Creates a ScreenView event holding source, Journey_entry_point, user email and name, and page,
 * then runs addDefaultEvents on it.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class JourneyStartLogger {
    /**
     * The parameters, keys and event match the other journey ScreenView loggers exactly, so
     * changing a key here alone makes them diverge.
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
