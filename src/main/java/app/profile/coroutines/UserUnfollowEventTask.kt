/*
 * Reports an unfollow action to analytics with the same arguments as the follow event: user email
 * and ID, follow state, and follower and following counts. Any event from the callback goes to the
 * analytics listener.
 */
package app.profile.coroutines

import app.analytics.events.AnalyticsEvents
import com.miriria.domain.entities.profile.UserDetails
import com.miriria.profile.fragment.ProfileViewFragment

suspend fun ProfileViewFragment.trackUserUnfollowEvent(
    userDetails: UserDetails,
)
{
    // The state is computed from userDetails.follow at call time, so it reflects whatever that
    // field holds when tracking runs.
    val isFollowed = getFollowState(userDetails.follow)
    analyticsInteractor.sendUserUnfollowEvent(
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
