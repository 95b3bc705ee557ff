/*
 * Sends a screen view for a caller-chosen screen name from the Discover fragment, reading email
 * and userId from the user session and routing the returned event to the analytics callback.
 */
package app.discover.analytics

import app.analytics.events.AnalyticsEvents
import com.miriria.discover.fragment.DiscoverFragment

/**
 * Coroutine class for DiscoverFragment screen view analytics.
 */
internal class DiscoverScreenViewCoroutine(
    private val fragment: DiscoverFragment,
    private val screenName: String
) {
    suspend operator fun invoke() {
        // This uses screenId "Universal" with screenType "user", like the categories, challenges
        // and hashtag screen view classes, not the "Discover" id used by the other Discover
        // events.
        fragment.getSearchRepository().sendScreenViewEvent(
            screenId = "Universal",
            screenType = "user",
            email = fragment.getUserSessionOf().getUser()?.email.orEmpty(),
            userId = fragment.getUserSessionOf().getUser()?.userId.orEmpty(),
            screenName = screenName,
        ) { analyticsEvent ->
            dispatchAnalyticsEvent(analyticsEvent)
        }
    }

    private fun dispatchAnalyticsEvent(analyticsEvent: AnalyticsEvents) {
        fragment.getAnalyticsCallback()?.onAnalyticsEvent(analyticsEvent)
    }
}
