/*
 * Builds a ScreenView analytics event that records the source and journey entry point plus user
 * and page details, with device properties added.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class JourneyEntryLinkTracker {
    /**
     * source and journeyEntryPoint are stored as given, with no check that they are non-empty.
     */
    suspend fun track(
        source: String,
        journeyEntryPoint: String,
        email: String,
        name: String,
        pageName: String
    ): AnalyticsEvents {
        return AnalyticsEvents(
            event = AnalyticsEvent.ScreenView, properties = mapOf(
                "source" to source,
                "Journey_entry_point" to journeyEntryPoint,
                "user_email" to email,
                "user_name" to name,
                "page_name" to pageName
            )
        ).addDefaultEvents()
    }
}
