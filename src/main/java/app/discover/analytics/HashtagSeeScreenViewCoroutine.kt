/*
 * Reports the fixed TrendingHashtagsSeeAll screen view through the discover repository. It takes
 * the user from the config repository and forwards the returned event to the analytics callback,
 * and it must be invoked from a coroutine.
 */
package app.discover.analytics

import app.analytics.events.AnalyticsEvents
import app.discover.HashtagFragment

/**
 * Coroutine class for Hashtag/See screen view analytics.
 * screenName is fixed: "TrendingHashtagsSeeAll".
 */
internal class HashtagSeeScreenViewCoroutine(
    private val fragment: HashtagFragment
) {
    suspend operator fun invoke() {
        // If getUser returns null, both email and userId are sent as empty strings.
        fragment.getDiscoverRepository().sendScreenViewEvent(
            screenId = "Universal",
            screenType = "user",
            email = fragment.getConfigRepository().getUser()?.email.orEmpty(),
            userId = fragment.getConfigRepository().getUser()?.userId.orEmpty(),
            screenName = "TrendingHashtagsSeeAll",
        ) { analyticsEvent ->
            dispatchAnalyticsEvent(analyticsEvent)
        }
    }

    private fun dispatchAnalyticsEvent(analyticsEvent: AnalyticsEvents) {
        fragment.getAnalyticsCallback()?.onAnalyticsEvent(analyticsEvent)
    }
}
