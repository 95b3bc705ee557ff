/*
 * Contract for code that receives finished AnalyticsEvents objects.
 */
package analytics

import app.analytics.events.AnalyticsEvents

interface AnalyticsListener {
    fun onAnalyticsEvent(event: AnalyticsEvents)
}
