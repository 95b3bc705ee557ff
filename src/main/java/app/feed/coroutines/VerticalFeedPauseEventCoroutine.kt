package app.feed.coroutines

import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.VerticalFeedFragment

/**
 * Sends the content pause analytics event for VerticalFeedFragment.
 *
 * Each event is tracked by the fragment and then passed to the analytics callback, if any.
 */
internal suspend fun VerticalFeedFragment.verticalFeedPauseEventCoroutine(video: VideoInfo?) {
    // Missing user or video fields are sent as empty strings, not skipped; each event is tracked
    // by the fragment before the callback sees it.
    getCoachMarkViewModelOf().sendPauseEvent(
        userEmail    = configState.value.user?.email ?: "",
        userId       = configState.value.user?.userId ?: "",
        videoId      = video?.videoId ?: "",
        source       = "Home",
        feedLocation = "HomeFeed",
        onEvent      = { event ->
            trackAnalyticsEvent(this, event)
            getAnalyticsCallbackOf()?.onAnalyticsEvent(event)
        }
    )
}
