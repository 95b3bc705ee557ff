/*
 * Sends a screen view event for a caller-supplied screen name through the discover repository,
 * then forwards the analytics event the repository passes back to the analytics callback. invoke
 * is suspending, so it runs inside a coroutine.
 */
package app.discover.analytics

import app.analytics.events.AnalyticsEvents
import app.discover.CategoriesViewModel

/**
 * Coroutine class for AllCategories screen view analytics.
 */
internal class AllCategoriesScreenViewCoroutine(
    private val fragment: CategoriesViewModel,
    private val screenName: String
) {
    suspend operator fun invoke() {
        // A missing user sends an empty email and userId through orEmpty instead of throwing.
        fragment.getDiscoverRepository().sendScreenViewEvent(
            screenId = "Universal",
            screenType = "user",
            email = fragment.getConfigRepository().getUser()?.email.orEmpty(),
            userId = fragment.getConfigRepository().getUser()?.userId.orEmpty(),
            screenName = screenName,
        ) { analyticsEvent ->
            dispatchAnalyticsEvent(analyticsEvent)
        }
    }

    private fun dispatchAnalyticsEvent(analyticsEvent: AnalyticsEvents) {
        fragment.analyticsCallback?.onAnalyticsEvent(analyticsEvent)
    }
}
