package app.feed.coroutines

import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.VerticalFeedFragment

/**
 * Sends the share analytics event for VerticalFeedFragment.
 *
 * Each event is tracked by the fragment and then passed to the analytics callback, if any.
 */
internal suspend fun VerticalFeedFragment.verticalFeedShareEventCoroutine(video: VideoInfo) {
    // Only the video title comes from the argument; the video id is sent as "NA". The second email
    // and id pair repeats the first, falling back to empty strings without a user.
    coachMarkViewModel.sendShareEvent(
        userEmail              = configState.value.getUser()?.email ?: "",
        userId                 = configState.value.getUser()?.userId ?: "",
        source                 = "HomeFeed",
        sourceId               = "NA",
        videoTitle             = video.title,
        isGlobal               = true,
        subId                  = "NA",
        userEmail2             = configState.value.getUser()?.email ?: "",
        userId2                = configState.value.getUser()?.userId ?: "",
        videoId                = "NA",
        creatorProfileId       = "NA",
        ctaText                = "CTA",
        musicId                = "NA",
        onEvent                = { event ->
            trackAnalyticsEvent(event)
            analyticsCallback?.onAnalyticsEvent(event)
        }
    )
}
