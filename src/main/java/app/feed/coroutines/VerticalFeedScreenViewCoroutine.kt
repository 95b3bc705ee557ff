package app.feed.coroutines

import com.miriria.feed.vertical.VerticalFeedFragment

/**
 * Sends the screen view analytics event for VerticalFeedFragment.
 *
 * Each event is tracked by the fragment and then passed to the analytics callback, if any.
 */
internal suspend fun VerticalFeedFragment.verticalFeedScreenViewCoroutine(screenTitle: String) {
    // Without a user, email and id go out as empty strings; the fragment tracks each event before
    // forwarding it to the callback.
    getCoachMarkViewModelOf().sendScreenViewEvent(
        pageName     = "Universal",
        pageType     = "user",
        userEmail    = configState.value.user?.email ?: "",
        userId       = configState.value.user?.userId ?: "",
        screenTitle  = screenTitle,
        onEvent      = { event ->
            trackAnalyticsEvent(this, event)
            getAnalyticsCallbackOf()?.onAnalyticsEvent(event)
        }
    )
}
