package app.feed.coroutines

import com.miriria.feed.vertical.TimelineVerticalActivity

/**
 * Sends the screen view analytics event for TimelineVerticalActivity.
 *
 * Each event is passed to the analytics callback, if any.
 */
internal suspend fun TimelineVerticalActivity.timelineScreenViewCoroutine(screenTitle: String) {
    // Events reach only the analytics callback, with no fragment-side tracking; a missing user
    // gives empty email and id.
    settingsHolder.sendScreenViewEvent(
        "Universal",
        "user",
        sessionHolder.getUser()?.email ?: "",
        sessionHolder.getUser()?.userId ?: "",
        screenTitle,
        { event -> analyticsCallback?.onAnalyticsEvent(event) }
    )
}
