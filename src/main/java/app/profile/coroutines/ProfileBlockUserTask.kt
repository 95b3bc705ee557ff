/*
 * Passes blockedIds to the profile view model's saveBlockUserList for saving.
 */
package app.profile.coroutines

import com.miriria.profile.fragment.ProfileViewFragment

suspend fun ProfileViewFragment.saveProfileBlockedUsers(blockedIds: List<String>)
{
    getUserProfileViewModel().saveBlockUserList(blockedIds)
}
