/*
 * Builds leaderboard analytics events with the journey loggers: a screen view from the entry point
 * logger and a button action from the button logger. Each method gives the event to onReady first
 * and only then logs its name and properties. If the callback throws, the log line is skipped.
 */
package leaderboard

import analytics.JourneyButtonLogger
import analytics.JourneyEntryPointLogger
import app.analytics.events.AnalyticsEvents
import logging.Logger2

class LeaderBoardAnalyticsInteractor {

    suspend fun sendScreenViewEvent(
        eventCategory: String,
        eventType: String,
        email: String,
        userId: String,
        pageName: String,
        onReady: (event: AnalyticsEvents) -> Unit
    ) {

        val event =
            JourneyEntryPointLogger().track(
                eventCategory,
                eventType,
                email,
                userId,
                pageName
            )
        onReady(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

    suspend fun sendViewViewLeaderBoardEvent(
        eventCategory: String,
        actionType: String,
        sourceCategory: String,
        sourceId: String,
        sourceName: String,
        onReady: (event: AnalyticsEvents) -> Unit
    ) {

        // Only the first five values come from the caller; the last three are fixed, with CTA in
        // the middle.
        val event =
            JourneyButtonLogger().track(
                eventCategory,
                actionType,
                sourceCategory,
                sourceId,
                sourceName,
                "NA",
                "CTA",
                "NA"
            )

        onReady(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }
}
