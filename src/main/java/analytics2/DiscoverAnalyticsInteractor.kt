/*
 * Builds analytics events for discover-screen actions and passes each one to the caller, then logs
 * it. All four methods follow the same path: a new logger instance turns the arguments into an
 * AnalyticsEvents value, the onEvent callback receives that value, and Logger2 records its event
 * name and properties. No state is kept between calls, so the methods can be called in any order.
 */
package analytics2

import analytics.ElementResultLogger
import analytics.JourneyStartLogger
import analytics.SearchLogger
import analytics.ContentGenreLogger
import app.analytics.events.AnalyticsEvents
import logging.Logger2

class DiscoverAnalyticsInteractor {

    suspend fun sendJoinChallengeEvent(
        email: String,
        userId: String,
        screenId: String,
        screenType: String,
        popupStatus: Boolean,
        popupInteractionType: String,
        joinChallengeId: String,
        source: String,
        onEvent: (AnalyticsEvents) -> Unit,
    ) {
        // Arguments are passed by position, and most of them are Strings, so a swapped pair such
        // as email and userId still compiles and is sent in the wrong fields.
        val event = ElementResultLogger().track(
            email, userId, screenId, screenType, popupStatus, popupInteractionType,
            joinChallengeId, source
        )
        // The callback runs before the log line, so an exception thrown by onEvent means the event
        // is never written to Logger2.
        onEvent(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

    suspend fun sendScreenViewEvent(
        screenId: String,
        screenType: String,
        email: String,
        userId: String,
        screenName: String,
        onEvent: (AnalyticsEvents) -> Unit,
    ) {
        val event = JourneyStartLogger().track(
            screenId,
            screenType,
            email,
            userId,
            screenName
        )
        onEvent(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

    suspend fun sendSearchButtonEvent(
        email: String,
        userId: String,
        screenId: String,
        screenType: String,
        searchBarStatus: Boolean,
        searchSource: String,
        keyword: String,
        searchClick: Boolean,
        onEvent: (AnalyticsEvents) -> Unit,
    ) {
        // searchBarStatus and searchClick are separate Booleans in positions five and eight, so
        // swapping them also compiles without error.
        val event = SearchLogger().track(
            email, userId, screenId, screenType, searchBarStatus,
            searchSource, keyword, searchClick
        )

        onEvent(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }


    suspend fun sendThumbnailClickEvent(
        email: String,
        userId: String,
        screenId: String,
        action: String,
        itemId: String,
        itemType: String,
        position: String,
        section: String,
        thumbnailUrl: String,
        onEvent: (AnalyticsEvents) -> Unit,
    ) {
        // Thumbnail clicks are built by ContentGenreLogger with nine positional fields, and
        // position arrives here as a String rather than an index.
        val event = ContentGenreLogger().track(
            email, userId, screenId, action, itemId, itemType,
            position, section, thumbnailUrl
        )
        onEvent(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }
}
