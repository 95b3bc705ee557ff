/*
 * Reports a thumbnail tap on the Discover screen. The caller supplies every item detail as a
 * string, and this class adds the user's email, userId and the Discover screen id before calling
 * the search repository. The event that comes back is forwarded to the analytics callback.
 */
package app.discover.analytics

import app.analytics.events.AnalyticsEvents
import com.miriria.discover.fragment.DiscoverFragment

/**
 * Coroutine class for DiscoverFragment thumbnail click analytics.
 */
internal class DiscoverThumbnailClickCoroutine(
    private val fragment: DiscoverFragment,
    private val action: String,
    private val itemId: String,
    private val itemType: String,
    private val position: String,
    private val section: String,
    private val thumbnailUrl: String,
) {
    suspend operator fun invoke() {
        // position travels as a String, so callers convert any numeric index before building this
        // class.
        fragment.getSearchRepository().sendThumbnailClickEvent(
            email = fragment.getUserSessionOf().getUser()?.email.orEmpty(),
            userId = fragment.getUserSessionOf().getUser()?.userId.orEmpty(),
            screenId = "Discover",
            action = action,
            itemId = itemId,
            itemType = itemType,
            position = position,
            section = section,
            thumbnailUrl = thumbnailUrl,
        ) { analyticsEvent ->
            dispatchAnalyticsEvent(analyticsEvent)
        }
    }

    private fun dispatchAnalyticsEvent(analyticsEvent: AnalyticsEvents) {
        // If the callback is null, the event is discarded.
        fragment.getAnalyticsCallback()?.onAnalyticsEvent(analyticsEvent)
    }
}
