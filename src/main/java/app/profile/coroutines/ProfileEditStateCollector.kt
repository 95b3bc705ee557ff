/*
 * Passes the user details of a profile view state to the fragment's view model for saving;
 * viewState must be UserProfileResult.Success, or the cast throws.
 */
package app.profile.coroutines

import app.result5.UserProfileResult
import com.miriria.profile.fragment.ProfileEditFragment

class ProfileEditStateCollector(private val fragment: ProfileEditFragment, val viewState: UserProfileResult) {


    suspend fun invokeSuspend() {
        fragment.viewModel.saveUserDetails((viewState as UserProfileResult.Success).userProfile.userDetails)

    }
}
