/*
 * Builds an AppSession event with an empty mutable property map and returns the result of
 * addDefaultEvents on it.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class DefaultEventLogger {
    suspend fun track(): AnalyticsEvents = AnalyticsEvents(AnalyticsEvent.AppSession, mutableMapOf())
        .addDefaultEvents()
}
