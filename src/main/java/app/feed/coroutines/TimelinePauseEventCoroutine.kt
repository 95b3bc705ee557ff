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
    getSettingsHolder().sendPauseEvent(
        userEmail    = getSessionHolder().getUser()?.email ?: "",
        userId       = getSessionHolder().getUser()?.userId ?: "",
        videoId      = video?.videoId ?: "",
        source       = "ActivityTimeline",
        feedLocation = "NA",
        onEvent      = { event -> getAnalyticsCallback()?.onAnalyticsEvent(event) }
    )
}
