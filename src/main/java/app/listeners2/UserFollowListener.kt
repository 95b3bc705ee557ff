/*
 * Follow and unfollow tap callbacks, each carrying the row position and its UserDetails.
 */
package app.listeners2

import com.miriria.domain.entities.profile.UserDetails

interface UserFollowListener {
    fun onFollowClicked(position: Int, details: UserDetails)
    fun onUnfollowClicked(position: Int, details: UserDetails)
}
