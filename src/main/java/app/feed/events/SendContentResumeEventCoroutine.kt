/*
 * Sends a content-resume analytics event for one video on the home feed through the fragment's
 * analytics helper. Email and user id fall back to empty strings when the settings or user are
 * null, and each event the helper produces goes to the fragment's analytics listener only if one
 * is set.
 */
package app.feed.events

import app.analytics.events.AnalyticsEvents
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.FeedFragment

class SendContentResumeEventCoroutine(private val fragment: FeedFragment, private val videoInfo: VideoInfo) {

    suspend fun sendEvent() {
        FeedFragment.getAnalyticsEventHelper(fragment).sendResumeEvent(
            FeedFragment.getBaseUserSettingsResponse(fragment)?.user?.email ?: "",
            FeedFragment.getBaseUserSettingsResponse(fragment)?.user?.userId ?: "",
            videoInfo.videoId,
            "Home",
            "HomeFeed",
            { event ->
                dispatchAnalyticsEvent(fragment, event)
            },
        )
    }

    companion object {
        fun dispatchAnalyticsEvent(fragment: FeedFragment, event: AnalyticsEvents) {
            FeedFragment.getAnalyticsListener(fragment)?.onAnalyticsEvent(event)
        }
    }
}
