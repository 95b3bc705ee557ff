/*
 * Emits a TabClick event with page, tab, journey source, entry point and user, then runs
 * addDefaultEvents on it.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class JourneyEntryLogger {
    /**
     * tabName is the first parameter and pageName the second, and both are String?. Positional
     * callers must keep that order or the two values swap keys.
     */
    suspend fun track(
        tabName: String?,
        pageName: String?,
        source: String?,
        journeyEntryPoint: String?,
        userEmail: String?,
        userName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.TabClick,
        properties = mapOf(
            "page_name" to pageName,
            "tab_name" to tabName,
            "source" to source,
            "Journey_entry_point" to journeyEntryPoint,
            "user_email" to userEmail,
            "user_name" to userName,
        ),
    ).addDefaultEvents()
}
