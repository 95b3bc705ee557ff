/*
 * Turns feed interactions into analytics events. Each suspend method passes its arguments,
 * unchanged and in the same order, to the track call of a freshly created logger or tracker. The
 * returned AnalyticsEvents goes to the caller's onEvent callback, and then its name and properties
 * are written to Logger2. The class keeps no fields, so calls share no state and can be made in
 * any order. The methods are linked only by this common build, deliver, log sequence.
 */
package app.analytics

import analytics.ContentEngagementLogger
import analytics.ContentSaveLogger
import analytics.ContentShareLogger
import analytics.ContentLikeLogger
import analytics.ContentViewLogger
import analytics.PlaybackProgressLogger
import analytics.PageViewLogger
import analytics.JourneyEntryTracker
import analytics.ContentGenreTracker
import analytics.CreatorContentTracker
import analytics.FollowTracker
import app.analytics.events.AnalyticsEvents
import logging.Logger2

/**
 * Holds no state: every method creates a new logger or tracker instance for each call, so nothing
 * from one event carries into the next.
 */
class FeedAnalyticsInteractor {

    /**
     * Builds the event with ContentEngagementLogger from sixteen positional values, most of them
     * unnamed Strings. Swapping two of them at the call site still compiles and puts the values
     * into the wrong properties.
     */
    suspend fun sendContentLikeEvent(
        text1: String,
        text2: String,
        flag1: Boolean,
        number1: Int,
        number2: Int,
        text3: String,
        text4: String,
        text5: String,
        flag2: Boolean,
        text6: String,
        text7: String,
        text8: String,
        text9: String,
        text10: String,
        text11: String,
        text12: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
      val event:AnalyticsEvents =  ContentEngagementLogger().track(text1,text2,flag1,number1,number2,text3,text4,text5,flag2,text6,text7,text8,text9,text10,text11,text12)
        // The callback runs before the log line. If onEvent throws, the event is never written to
        // Logger2 and the exception reaches the caller.
        onEvent(event)
        // String concatenation converts event.event and event.properties with toString, and a null
        // value shows as the text null.
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    /**
     * Although the method is named for play, the event comes from ContentShareLogger, so the
     * method name does not tell which logger builds the event.
     */
    suspend fun sendContentPlayEvent(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  ContentShareLogger().track(text1,text2,text3,text4,text5)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    /**
     * Builds the event with ContentLikeLogger, using the same five-string shape as the play, stop,
     * pause, resume and screen-view methods.
     */
    suspend fun sendContentReplayEvent(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  ContentLikeLogger().track(text1,text2,text3,text4,text5)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    suspend fun sendContentStopPlayEvent(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  PlaybackProgressLogger().track(text1,text2,text3,text4,text5)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    /**
     * The only four-string variant; its values go straight into PageViewLogger's track.
     */
    suspend fun sendContentSwipeEvent(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  PageViewLogger().track(text1,text2,text3,text4)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    /**
     * Has the same sixteen-value signature as sendContentLikeEvent, but the values go in the same
     * order into FollowTracker instead of ContentEngagementLogger.
     */
    suspend fun sendContentUnlikeEvent(
        text1: String,
        text2: String,
        flag1: Boolean,
        number1: Int,
        number2: Int,
        text3: String,
        text4: String,
        text5: String,
        flag2: Boolean,
        text6: String,
        text7: String,
        text8: String,
        text9: String,
        text10: String,
        text11: String,
        text12: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  FollowTracker().track(text1,text2,flag1,number1,number2,text3,text4,text5,flag2,text6,text7,text8,text9,text10,text11,text12)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    suspend fun sendPauseEvent(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  ContentSaveLogger().track(text1,text2,text3,text4,text5)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    suspend fun sendResumeEvent(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  ContentViewLogger().track(text1,text2,text3,text4,text5)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    suspend fun sendScreenViewEvent(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  JourneyEntryTracker().track(text1,text2,text3,text4,text5)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    /**
     * The only method whose parameters have descriptive names. userEmail and userId are each
     * passed twice, with the second copies placed after subId, and isGlobal sits between
     * videoTitle and subId. The call must keep exactly this order for ContentGenreTracker's track.
     */
    suspend fun sendShareEvent(
        userEmail: String,
        userId: String,
        source: String,
        sourceId: String,
        videoTitle: String,
        isGlobal: Boolean,
        subId: String,
        userEmail2: String,
        userId2: String,
        videoId: String,
        creatorProfileId: String,
        ctaText: String,
        musicId: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  ContentGenreTracker().track(userEmail,userId,source,sourceId,videoTitle,isGlobal,subId,userEmail2,userId2,videoId,creatorProfileId,ctaText,musicId)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }

    /**
     * Eight strings go straight into CreatorContentTracker. As in every other method, the event is
     * delivered through onEvent before it is logged.
     */
    suspend fun sendViewImpressionEvent(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        text5: String,
        text6: String,
        text7: String,
        text8: String,
        onEvent: (AnalyticsEvents) -> Unit
    ) {
        val event:AnalyticsEvents =  CreatorContentTracker().track(text1,text2,text3,text4,text5,text6,text7,text8)
        onEvent(event)
        Logger2.log("Event Name: "+event.event+", Params: "+ event.properties)
    }
}
