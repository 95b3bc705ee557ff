package app.feed.coroutines

import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.TimelineVerticalActivity

/**
 * Sends the share analytics event for TimelineVerticalActivity.
 *
 * Each event is passed to the analytics callback, if any.
 */
internal suspend fun TimelineVerticalActivity.timelineShareEventCoroutine(video: VideoInfo) {
    // Only the video title is read from the argument, and the video id is sent as "NA". The second
    // email and id repeat the first pair, both empty when no user exists.
    settingsHolder.sendShareEvent(
        sessionHolder.getUser()?.email ?: "",
        sessionHolder.getUser()?.userId ?: "",
        "ActivityTimeline",
        "NA",
        video.title,
        true,
        "NA",
        sessionHolder.getUser()?.email ?: "",
        sessionHolder.getUser()?.userId ?: "",
        "NA",
        "NA",
        "CTA",
        "NA",
        { event -> analyticsCallback?.onAnalyticsEvent(event) }
    )
}
