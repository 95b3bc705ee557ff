/*
 * Reports a tap on the Discover search button through the search repository. It sends the query as
 * the keyword, sets both search flags to true, and sets the source and screen type to "NA". If an
 * analytics callback is attached, it receives the event the repository returns.
 */
package app.discover.analytics

import app.analytics.events.AnalyticsEvents
import com.miriria.discover.fragment.DiscoverFragment

/**
 * Coroutine class for DiscoverFragment search button analytics.
 * searchBarStatus and searchClick are always true.
 */
internal class DiscoverSearchButtonCoroutine(
    private val fragment: DiscoverFragment,
    private val query: String,
) {
    suspend operator fun invoke() {
        // query goes to the repository unchanged, because this class does no trimming or empty
        // check.
        fragment.getSearchRepository().sendSearchButtonEvent(
            email = fragment.getUserSessionOf().getUser()?.email.orEmpty(),
            userId = fragment.getUserSessionOf().getUser()?.userId.orEmpty(),
            screenId = "Discover",
            screenType = "NA",
            searchBarStatus = true,
            searchSource = "NA",
            keyword = query,
            searchClick = true,
        ) { analyticsEvent ->
            dispatchAnalyticsEvent(analyticsEvent)
        }
    }

    private fun dispatchAnalyticsEvent(analyticsEvent: AnalyticsEvents) {
        fragment.getAnalyticsCallback()?.onAnalyticsEvent(analyticsEvent)
    }
}
