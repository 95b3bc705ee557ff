/*
 * Sends the challenge detail's four analytics events, each built by its own tracker class:
 * JourneyEntryLinkTracker for screen views, ElementActionLogger for joins, CreatorActionLogger for
 * shares and ContentGridLogger for thumbnail clicks. Every public method builds its event and
 * passes it to the private send with the caller's consumer. The methods are declared suspend, so
 * they must be called from a coroutine.
 */
package app.challenges.analytics

import analytics.ContentGridLogger
import analytics.CreatorActionLogger
import analytics.ElementActionLogger
import analytics.JourneyEntryLinkTracker
import app.analytics.events.AnalyticsEvents
import logging.Logger2

/**
 * The challenge detail's analytics events (the e4 actions): each method builds the event, hands it
 * to consumer, then logs it. Nothing is kept between calls.
 */
class ChallengesAnalyticsInteractor {

    /**
     * Built from the session and user details plus the screen name; send returns Unit, so this
     * call returns Unit as well.
     */
    suspend fun sendScreenViewEvent(
        sessionId: String,
        profileType: String,
        userEmail: String,
        userId: String,
        screenName: String,
        consumer: (AnalyticsEvents) -> Unit
    ) = send(JourneyEntryLinkTracker().track(sessionId, profileType, userEmail, userId, screenName), consumer)

    /**
     * The action label is fixed to "Join" as the tracker's last argument, while isStarting and
     * challengeStatus pass through unchanged.
     */
    suspend fun sendChallengeJoinEvent(
        userEmail: String,
        userId: String,
        source: String,
        appSessionId: String,
        challengeId: String,
        isStarting: Boolean,
        challengeStatus: String,
        consumer: (AnalyticsEvents) -> Unit
    ) = send(ElementActionLogger().track(userEmail, userId, source, appSessionId, challengeId, isStarting,
        challengeStatus, "Join"), consumer)

    /**
     * Carries the same fields as the join event plus the share platform and its id; no fixed
     * action label is added here.
     */
    suspend fun sendChallengeShareEvent(
        userEmail: String,
        userId: String,
        source: String,
        appSessionId: String,
        challengeId: String,
        isStarting: Boolean,
        challengeStatus: String,
        platform: String,
        platformId: String,
        consumer: (AnalyticsEvents) -> Unit
    ) = send(CreatorActionLogger().track(userEmail, userId, source, appSessionId, challengeId, isStarting,
        challengeStatus, platform, platformId), consumer)

    /**
     * This is the only event of the four without a session id; the item id, name, section,
     * category and click target describe the tapped thumbnail.
     */
    suspend fun sendThumbnailClickEvent(
        userEmail: String,
        userId: String,
        source: String,
        itemId: String,
        itemName: String,
        section: String,
        category: String,
        clickTarget: String,
        consumer: (AnalyticsEvents) -> Unit
    ) = send(ContentGridLogger().track(userEmail, userId, source, itemId, itemName, section, category, clickTarget), consumer)

    private fun send(event: AnalyticsEvents, consumer: (AnalyticsEvents) -> Unit) {
        // The consumer runs before logging, as in the other interactors.
        consumer(event)
        // Both values appear in their string forms, as in "Event Name: <event>, Params:
        // <properties>".
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }
}
