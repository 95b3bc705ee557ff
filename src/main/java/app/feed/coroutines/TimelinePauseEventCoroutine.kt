package app.feed.coroutines

import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.TimelineVerticalActivity

/**
 * Sends the content pause analytics event for TimelineVerticalActivity.
 *
 * Each event is passed to the analytics callback, if any.
 */
internal suspend fun TimelineVerticalActivity.timelinePauseEventCoroutine(video: VideoInfo?) {
    // A missing user or video yields empty strings rather than skipping the event; events go only
    // to the analytics callback.
    settingsHolder.sendPauseEvent(
        sessionHolder.getUser()?.email ?: "",
        sessionHolder.getUser()?.userId ?: "",
        video?.videoId ?: "",
        "ActivityTimeline",
        "NA",
        { event -> analyticsCallback?.onAnalyticsEvent(event) }
    )
}
