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
    getSettingsHolder().sendShareEvent(
        userEmail              = getSessionHolder().getUser()?.email ?: "",
        userId                 = getSessionHolder().getUser()?.userId ?: "",
        source                 = "ActivityTimeline",
        sourceId               = "NA",
        videoTitle             = video.title,
        isGlobal               = true,
        subId                  = "NA",
        userEmail2             = getSessionHolder().getUser()?.email ?: "",
        userId2                = getSessionHolder().getUser()?.userId ?: "",
        videoId                = "NA",
        creatorProfileId       = "NA",
        ctaText                = "CTA",
        musicId                = "NA",
        onEvent                = { event -> getAnalyticsCallback()?.onAnalyticsEvent(event) }
    )
}
