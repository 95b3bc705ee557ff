package analytics2

import analytics.ElementResultLogger
import analytics.JourneyStartLogger
import analytics.SearchLogger
import analytics.ContentGenreLogger
import app.analytics.events.AnalyticsEvents
import logging.Logger2
import analytics.AnalyticsListener
import app.config.UserSettings

/**
 * Each send method builds one event with a new logger, passes it to onEvent, then logs its name
 * and properties.
 */
class DiscoverAnalyticsInteractor {

    suspend fun sendJoinChallengeEvent(
        challengeId: String,
        challengeName: String,
        userId: String,
        creatorId: String,
        isJoined: Boolean,
        createdAt: String,
        mediaType: String,
        sessionId: String,
        onEvent: (AnalyticsEvents) -> Unit,
    ) {
        // Arguments are positional and mostly Strings, so a swapped pair still compiles; keep this
        // order in step with the track parameters.
        val event = ElementResultLogger().track(
            challengeId, challengeName, userId, creatorId, isJoined, createdAt,
            mediaType, sessionId
        )
        // onEvent runs before logging, so if the callback throws, the event is never logged.
        onEvent(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

    suspend fun sendScreenViewEvent(
        elementType: String,
        elementValue: String,
        sessionId: String,
        previousScreenName: String,
        currentScreenName: String,
        onEvent: (AnalyticsEvents) -> Unit,
    ) {
        val event = JourneyStartLogger().track(
            elementType,
            elementValue,
            sessionId,
            previousScreenName,
            currentScreenName
        )
        onEvent(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

    suspend fun sendSearchButtonEvent(
        challengeId: String,
        sessionId: String,
        userId: String,
        creatorId: String,
        isTrendingTag: Boolean,
        platform: String,
        searchQuery: String,
        hasFilterApplied: Boolean,
        onEvent: (AnalyticsEvents) -> Unit,
    ) {
        // The two Booleans sit apart in this list; passing them in the wrong order would also
        // compile.
        val event = SearchLogger().track(
            challengeId, sessionId, userId, creatorId, isTrendingTag,
            platform, searchQuery, hasFilterApplied
        )

        onEvent(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }


    suspend fun sendThumbnailClickEvent(
        elementValue: String,
        elementType: String,
        sessionId: String,
        userId: String,
        challengeId: String,
        challengeName: String,
        tag: String,
        source: String,
        remarks: String,
        onEvent: (AnalyticsEvents) -> Unit,
    ) {
        val event = ContentGenreLogger().track(
            elementValue, elementType, sessionId, userId, challengeId, challengeName,
            tag, source, remarks
        )
        onEvent(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

    /**
     * The screen-view event of a discover "see all" screen for the signed-in user (empty ids when
     * signed out), handed to the host's analytics listener when it has one.
     */
    suspend fun trackScreenView(callback: AnalyticsListener?, userSettings: UserSettings) {
        val user = userSettings.getUser()
        sendScreenViewEvent("Universal", "user", user?.email.orEmpty(), user?.userId.orEmpty(), "HashtagSee") {
            callback?.onAnalyticsEvent(it)
        }
    }
}
