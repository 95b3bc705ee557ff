/*
 * Sends a screen-view analytics event for the screen name given at construction, with fixed app
 * and session values and the current user's email and id, and forwards each resulting event to the
 * fragment's analytics listener.
 */
package app.feed.events

import app.analytics.events.AnalyticsEvents
import com.miriria.feed.FeedFragment

class SendScreenViewEventHandler(
    private val fragment: FeedFragment,
    private val screenName: String
) {
    private fun forwardAnalyticsEvent(fragment: FeedFragment, eventData: AnalyticsEvents) {
        fragment.analyticsListener?.onAnalyticsEvent(eventData)
    }

    suspend operator fun invoke() {
        // Empty strings are used when no user info is available.
        val userEmail = fragment.getUserInfo()?.user?.email ?: ""
        val userId = fragment.getUserInfo()?.user?.userId ?: ""

        fragment.getAnalyticsInteractor().sendScreenViewEvent(
            appName = "Universal",
            sessionId = "user",
            currentUserEmail = userEmail,
            currentUserId = userId,
            screenName = screenName,
            functionInvoker = { data ->
                forwardAnalyticsEvent(fragment = fragment, eventData = data)
            }
        )
    }
}
