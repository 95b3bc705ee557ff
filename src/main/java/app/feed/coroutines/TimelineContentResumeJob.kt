/*
 * Sends a content resume analytics event for the timeline activity through its settings holder and
 * forwards each produced event to the activity's analytics callback.
 */
package app.feed.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.TimelineVerticalActivity

class TimelineContentResumeJob(
    private val activity: TimelineVerticalActivity,
    private val videoInfo: VideoInfo?,
) {
    suspend fun run() {
        // With no signed-in user the email and user id go as empty strings, and a null videoInfo
        // sends an empty video id.
        activity.settingsHolder.sendResumeEvent(
            activity.sessionHolder.getUser()?.email ?: "",
            activity.sessionHolder.getUser()?.userId ?: "",
            videoInfo?.videoId ?: "",
            "ActivityTimeline",
            "NA",
        ) { forwardAnalyticsEvent(activity, it) }
    }

    private fun forwardAnalyticsEvent(
        activity: TimelineVerticalActivity,
        event: AnalyticsEvents,
    ) {
        activity.analyticsCallback?.onAnalyticsEvent(event)
    }
}
