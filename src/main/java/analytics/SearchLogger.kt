/*
 * Records a search as a SearchClick event with user, page, tab, outcome, the query text and
 * whether results came back, then applies addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class SearchLogger {
    /**
     * success and resultsReturned are separate Booleans, so a successful search with no hits is
     * stored as success true and results_returned false. The query is kept verbatim, null
     * included.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        pageName: String?,
        tabName: String?,
        success: Boolean,
        failureReason: String?,
        searchQuery: String?,
        resultsReturned: Boolean,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.SearchClick,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "tab_name" to tabName,
            "success" to success,
            "failure_reason" to failureReason,
            "search_query" to searchQuery,
            "results_returned" to resultsReturned,
        ),
    ).addDefaultEvents()
}
