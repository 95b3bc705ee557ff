/*
 * Reports a screen view to the analytics interactor with the user's email and ID. Both become
 * empty strings when user data is null. Any event given to the callback goes to the analytics
 * listener.
 */
package app.profile.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.profile.fragment.ProfileViewFragment

suspend fun ProfileViewFragment.trackScreenViewEvent()
{
    analyticsInteractor.sendScreenViewEvent(
        "Universal",
        "user",
        userDataViewModel.getUserData()?.email ?: "",
        userDataViewModel.getUserData()?.userId ?: "",
        "Profile"
    ) {
        trackAnalyticsEvent(it)
    }
}

private fun ProfileViewFragment.trackAnalyticsEvent(event: AnalyticsEvents)
{
    // Nothing is sent when analyticsListener is null.
    analyticsListener?.onAnalyticsEvent(event)
}
