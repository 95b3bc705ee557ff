/*
 * Builds and reports analytics events for four user actions: sharing, screen view, thumbnail click
 * and hashtag use. Each method creates a new tracker of its own type, passes its arguments through
 * in order, and gets back an AnalyticsEvents value. That value goes to the caller's callback and
 * then its event name and properties are written to Logger2. No state is kept between calls, so
 * the methods can be called in any order.
 */
package app.hashtag.analytics

import analytics.ContentActionTracker
import analytics.GridPositionTracker
import analytics.HashtagTracker
import analytics.JourneyEntryLinkTracker
import app.analytics.events.AnalyticsEvents
import logging.Logger2

class HashtagAnalyticsInteractor {

    /**
     * The eleven values reach ContentActionTracker by position, and most are Strings, so swapping
     * two arguments still compiles but puts values under the wrong event fields.
     */
    suspend fun sendHashtagShareEvent(
        screenName: String,
        sectionTitle: String,
        contentId: String,
        contentType: String,
        sourceDetail: String,
        accessedFrom: Boolean,
        sourceId: String,
        eventName: String,
        shareStatus: String,
        shareContext: String,
        shareBy: String,
        callback: (AnalyticsEvents) -> Unit
    ) {
        val tracker = ContentActionTracker()
        val event = tracker.track(
            screenName,
            sectionTitle,
            contentId,
            contentType,
            sourceDetail,
            accessedFrom,
            sourceId,
            eventName,
            shareStatus,
            shareContext,
            shareBy
        )

        // The callback runs before logging, so if it throws, the log line for this event is never
        // written.
        callback(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

    suspend fun sendScreenViewEvent(
        screenName: String,
        sectionTitle: String,
        contentId: String,
        contentType: String,
        sourceDetail: String,
        callback: (AnalyticsEvents) -> Unit
    ) {
        val tracker = JourneyEntryLinkTracker()
        val event = tracker.track(
            screenName,
            sectionTitle,
            contentId,
            contentType,
            sourceDetail
        )

        callback(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }


    /**
     * Unlike the share and hashtag methods, accessedFrom is a String here, and the grid position
     * also travels as a String.
     */
    suspend fun sendThumbnailClickEvent(
        screenName: String,
        sectionTitle: String,
        contentId: String,
        contentType: String,
        sourceDetail: String,
        accessedFrom: String,
        sourceId: String,
        position: String,
        callback: (AnalyticsEvents) -> Unit
    ) {
        val tracker = GridPositionTracker()
        val event = tracker.track(
            screenName,
            sectionTitle,
            contentId,
            contentType,
            sourceDetail,
            accessedFrom,
            sourceId,
            position
        )

        callback(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

    /**
     * This takes the same leading arguments as the share event minus shareContext and shareBy,
     * sent through HashtagTracker instead.
     */
    suspend fun sendUseHashtagEvent(
        screenName: String,
        sectionTitle: String,
        contentId: String,
        contentType: String,
        sourceDetail: String,
        accessedFrom: Boolean,
        sourceId: String,
        eventName: String,
        shareStatus: String,
        callback: (AnalyticsEvents) -> Unit
    ) {
        val tracker = HashtagTracker()
        val event = tracker.track(
            screenName,
            sectionTitle,
            contentId,
            contentType,
            sourceDetail,
            accessedFrom,
            sourceId,
            eventName,
            shareStatus
        )

        callback(event)
        Logger2.log("Event Name: ${event.event}, Params: ${event.properties}")
    }

}
