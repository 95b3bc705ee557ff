/*
 * Runs local sign-out steps in a fixed order through the auth view model, then resets auto sign-in
 * to a default UserInfoAutoSignIn.
 */
package app.profile.coroutines

import com.app.usecase.config.UserInfoAutoSignIn
import com.miriria.profile.fragment.DeleteAccountsFragment
import feedstate.FeedState

suspend fun DeleteAccountsFragment.handleDeleteAccountState() {
    authViewModel.saveLogin(false)
    authViewModel.saveUserDetails()
    authViewModel.removeBlockedUser()
    authViewModel.removeBlockByUser()
    configProvider.value.sessionStore.setUserDetailForAutoSign(UserInfoAutoSignIn())
    authViewModel.clearDraftPost()
    // If feedItems holds no value, the ?. skips the clear.
    FeedState.feedItems.value?.clear()
}
