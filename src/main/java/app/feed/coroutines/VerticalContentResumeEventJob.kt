/*
 * Sends a content resume analytics event for the home feed through the coach mark view model,
 * taking email and user id from the fragment's config state.
 */
package app.feed.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.VerticalFeedFragment

class VerticalContentResumeEventJob(
    private val fragment: VerticalFeedFragment,
    private val videoInfo: VideoInfo?,
) {
    suspend fun run() {
        // A missing user or videoInfo sends empty strings for those fields.
        fragment.coachMarkViewModel.sendResumeEvent(
            fragment.configState.value.user?.email ?: "",
            fragment.configState.value.user?.userId ?: "",
            videoInfo?.videoId ?: "",
            "Home",
            "HomeFeed",
        ) { forwardAnalyticsEvent(fragment, it) }
    }

    /**
     * Each event is first tracked by the fragment, then passed to the host callback, which is
     * skipped when null.
     */
    private fun forwardAnalyticsEvent(
        fragment: VerticalFeedFragment,
        event: AnalyticsEvents,
    ) {
        fragment.trackAnalyticsEvent(event)
        fragment.analyticsCallBack?.onAnalyticsEvent(event)
    }
}
