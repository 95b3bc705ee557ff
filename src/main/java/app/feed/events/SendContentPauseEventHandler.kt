/*
 * Sends a pause analytics event for one video, tagged with the Home sheet and the HomeFeed screen,
 * and hands each resulting event to the fragment's analytics listener.
 */
package app.feed.events

import app.analytics.events.AnalyticsEvents
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.FeedFragment

class SendContentPauseEventHandler(
    private val fragment: FeedFragment,
    private val info: VideoInfo
) {
    private fun forwardAnalyticsEvent(fragment: FeedFragment, eventData: AnalyticsEvents) {
        // Nothing is forwarded while the fragment has no analytics listener.
        fragment.analyticsListener?.onAnalyticsEvent(eventData)
    }

    suspend operator fun invoke() {
        // Missing user info, user or field falls back to an empty string, and each value calls
        // getUserInfo separately.
        val userEmail = fragment.getUserInfo()?.user?.email ?: ""
        val userId = fragment.getUserInfo()?.user?.userId ?: ""
        fragment.getAnalyticsInteractor().sendPauseEvent(
            currentUserEmail = userEmail,
            currentUserId = userId,
            contentId = info.videoId,
            sheetName = "Home",
            screenName = "HomeFeed"
        ) { data -> forwardAnalyticsEvent(fragment = fragment, eventData = data) }
    }
}
