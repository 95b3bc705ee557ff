/*
 * Reports the fixed TrendingChallengeSeeAll screen view through the widget repository, takes the
 * user from getRepository, and passes each event the repository returns to the analytics callback.
 * invoke is suspending, so it must be called from a coroutine.
 */
package app.discover.analytics

import app.analytics.events.AnalyticsEvents
import app.discover.WidgetDetailFragment

/**
 * Coroutine class for Challenges/See screen view analytics.
 * screenName is fixed: "TrendingChallengeSeeAll".
 */
internal class ChallengesSeeScreenViewCoroutine(
    private val fragment: WidgetDetailFragment
) {
    suspend operator fun invoke() {
        fragment.getWidgetRepository().sendScreenViewEvent(
            screenId = "Universal",
            screenType = "user",
            email = fragment.getRepository().getUser()?.email.orEmpty(),
            userId = fragment.getRepository().getUser()?.userId.orEmpty(),
            screenName = "TrendingChallengeSeeAll",
        ) { analyticsEvent ->
            dispatchAnalyticsEvent(analyticsEvent)
        }
    }

    private fun dispatchAnalyticsEvent(analyticsEvent: AnalyticsEvents) {
        // When no analytics callback is set, the safe call silently drops the event.
        fragment.getAnalyticsCallback()?.onAnalyticsEvent(analyticsEvent)
    }
}
