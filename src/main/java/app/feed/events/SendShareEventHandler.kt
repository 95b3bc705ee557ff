/*
 * Sends a share analytics event for one video with positional arguments: the current user's email
 * and id, the HomeFeed screen, the video title, true, several fixed strings, and the user's email
 * and id a second time. Each resulting event goes to the fragment's analytics listener.
 */
package app.feed.events

import app.analytics.events.AnalyticsEvents
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.FeedFragment

class SendShareEventHandler(
    private val fragment: FeedFragment,
    private val info: VideoInfo
) {
    private fun forwardAnalyticsEvent(fragment: FeedFragment, eventData: AnalyticsEvents) {
        fragment.analyticsListener?.onAnalyticsEvent(eventData)
    }

    suspend operator fun invoke() {
        val userEmail = fragment.getUserInfo()?.user?.email ?: ""
        val userId = fragment.getUserInfo()?.user?.userId ?: ""

        fragment.getAnalyticsInteractor().sendShareEvent(
            userEmail,
            userId,
            "HomeFeed",
            "NA",
            info.title,
            true,
            "NA",
            fragment.getUserInfo()?.user?.email ?: "",
            fragment.getUserInfo()?.user?.userId ?: "",
            "NA",
            "NA",
            "CTA",
            "NA",
        ) { data -> forwardAnalyticsEvent(fragment = fragment, eventData = data) }
    }
}
