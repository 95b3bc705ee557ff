/*
 * Builds a journey-origin analytics event from the screen and campaign values with a fresh
 * JourneyOriginLogger and hands it to the callback. Only then does it log the event's name and
 * properties, so a callback that throws skips the log.
 */
package notification.analytics

import analytics.JourneyOriginLogger
import app.analytics.events.AnalyticsEvents
import logging.Logger2

class NotificationAnalyticsInteractor {

    suspend fun sendScreenViewEvent(
        triggerScreen: String, currentScreen: String,
        journeySource: String, campaignName: String,
        campaignType: String, callback: (AnalyticsEvents) -> Unit
    ) {
        val track = JourneyOriginLogger().track(
            triggerScreen, currentScreen,
            journeySource, campaignName, campaignType
        )
        callback(track)
        Logger2.d("Event Name: ${track.event}, Params: ${track.properties}")
    }
}
