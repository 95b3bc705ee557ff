/*
 * Reports a follow action to analytics with the user's email and ID, a follow state, and the
 * follower and following counts from userDetails. Any event from the callback is forwarded to the
 * analytics listener.
 */
package app.profile.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.domain.entities.profile.UserDetails
import com.miriria.profile.fragment.ProfileViewFragment

suspend fun ProfileViewFragment.trackUserFollowEvent(
    userDetails: UserDetails,
)
{
    // The raw follow field is converted by getFollowState, and the result is sent as the
    // follow-state argument.
    val isFollowed = getFollowState(userDetails.follow)
    analyticsInteractor.sendUserFollowEvent(
        userDataViewModel.getUserData()?.email ?: "",
        userDataViewModel.getUserData()?.userId ?: "",
        isFollowed,
        userDetails.followersCount,
        userDetails.followingCount,
        "Home",
        "Profile",
        "NA",
        true,
        "NA"
    ) {
        trackAnalyticsEvent(it)
    }
}

private fun ProfileViewFragment.trackAnalyticsEvent(event: AnalyticsEvents)
{
    analyticsListener?.onAnalyticsEvent(event)
}
