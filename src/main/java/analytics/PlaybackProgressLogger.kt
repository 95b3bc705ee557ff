/*
 * Emits a ContentStopPlay event with user, page, tab and how long playback ran, passed through
 * addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class PlaybackProgressLogger {
    /**
     * playedDuration is a nullable string stored as-is, so its units and format are whatever the
     * caller supplies.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        pageName: String?,
        tabName: String?,
        playedDuration: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.ContentStopPlay,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "tab_name" to tabName,
            "played_duration" to playedDuration,
        ),
    ).addDefaultEvents()
}
