/*
 * Reports a thumbnail click to the analytics interactor with the caller's five event fields plus
 * the user's email and ID. Any event the callback receives is forwarded to the analytics listener.
 */
package app.profile.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.profile.fragment.ProfileViewFragment

suspend fun ProfileViewFragment.trackThumbnailClickEvent(
    eventCategory: String,
    eventAction: String,
    eventLabel: String,
    eventSource: String,
    eventExtra: String
)
{
    analyticsInteractor.sendThumbnailClickEvent(
        userDataViewModel.getUserData()?.email ?: "",
        userDataViewModel.getUserData()?.userId ?: "",
        "Discover",
        eventCategory,
        eventAction,
        eventLabel,
        eventSource,
        eventExtra
    ) {
        trackAnalyticsEvent(it)
    }
}

/**
 * Being private, this copy does not clash with the same-named helpers in the sibling files.
 */
private fun ProfileViewFragment.trackAnalyticsEvent(event: AnalyticsEvents)
{
    analyticsListener?.onAnalyticsEvent(event)
}
