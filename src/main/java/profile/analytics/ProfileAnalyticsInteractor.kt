/*
 * Sends profile-screen analytics events through four suspend methods that share one shape, and the
 * class holds no state. Each method creates a fresh logger and passes the caller's fields to its
 * track call. It then hands the returned AnalyticsEvents to the caller's callback and finally
 * writes the event name and properties to Logger2. Because the callback runs before the log line,
 * an exception thrown by the callback skips the logging for that event.
 */
package profile.analytics

import analytics.JourneyLaunchLogger
import analytics.ContentGridLogger
import analytics.ProfileFollowLogger
import analytics.ProfileFollowViewLogger
import app.analytics.events.AnalyticsEvents
import logging.Logger2

class ProfileAnalyticsInteractor() {
    suspend fun sendScreenViewEvent(
        actorId: String,
        profileId: String,
        journeyName: String,
        journeyStage: String,
        pageName: String,
        successCallback: (AnalyticsEvents) -> Unit
    ) {

        // The track result is an AnalyticsEvents object, not a plain name; the callback receives
        // this same object, and the log line below reads its event and properties.
        val eventName = JourneyLaunchLogger().track(
            actorId,
            profileId,
            journeyName,
            journeyStage,
            pageName
        )

        //Success Callback
        successCallback(eventName)

        Logger2.log("Event Name: ${eventName.event}, Params: ${eventName.properties}")
    }

    suspend fun sendThumbnailClickEvent(
        actorId: String,
        profileId: String,
        actionStateOrVariant: String,
        pageLocation: String,
        sectionLocation: String,
        elementLocation: String,
        protocol: String,
        protocolVersion: String,
        successCallback: (AnalyticsEvents) -> Unit
    ) {

        // Arguments are passed positionally, so their order must match ContentGridLogger.track
        // exactly; a swap between same-typed Strings would not be caught by the compiler.
        val eventName = ContentGridLogger().track(
            actorId,
            profileId,
            actionStateOrVariant,
            pageLocation,
            sectionLocation,
            elementLocation,
            protocol,
            protocolVersion,
        )

        //Success Callback
        successCallback(eventName)

        Logger2.log("Event Name: ${eventName.event}, Params: ${eventName.properties}")
    }

    suspend fun sendUserFollowEvent(
        actorId: String,
        profileId: String,
        privacy: Boolean,
        followSort: Int,
        followPosition: Int,
        name: String,
        nickname: String,
        pageLocation: String,
        verified: Boolean,
        consumerHome: String,
        successCallback: (AnalyticsEvents) -> Unit
    ) {

        // Several String, Int and Boolean arguments sit side by side, so the order must match the
        // logger's track signature exactly.
        val eventName = ProfileFollowLogger().track(
            actorId,
            profileId,
            privacy,
            followSort,
            followPosition,
            name,
            nickname,
            pageLocation,
            verified,
            consumerHome,
        )

        //Success Callback
        successCallback(eventName)

        Logger2.log("Event Name: ${eventName.event}, Params: ${eventName.properties}")
    }

    suspend fun sendUserUnfollowEvent(
        actorId: String,
        profileId: String,
        privacy: Boolean,
        followSort: Int,
        followPosition: Int,
        name: String,
        nickname: String,
        pageLocation: String,
        verified: Boolean,
        consumerHome: String,
        successCallback: (AnalyticsEvents) -> Unit
    ) {

        // The unfollow event is built by ProfileFollowViewLogger with the same ten fields as the
        // follow event.
        val eventName = ProfileFollowViewLogger().track(
            actorId,
            profileId,
            privacy,
            followSort,
            followPosition,
            name,
            nickname,
            pageLocation,
            verified,
            consumerHome,
        )

        //Success Callback
        successCallback(eventName)

        Logger2.log("Event Name: ${eventName.event}, Params: ${eventName.properties}")
    }


}
