/*
 * Handles the logout confirmation from the settings screen. When the network is available, it
 * clears login state, auto sign-in details, user data, block lists, draft posts, the refresh token
 * and cached feed items in the fragment's lifecycle scope, then opens the feed or login screen.
 * Without a network it shows a no-internet toast. The dialog is dismissed either way.
 */
package app.di8

import androidx.lifecycle.lifecycleScope
import dialog.ConfirmationDialog as AlertDialogFragment
import app.feed.util.isNetworkAvailable
import app.ui.ToastHelper
import com.app.usecase.config.UserInfoAutoSignIn
import com.miriria.profile.fragment.SettingsFragment
import feedstate.FeedState
import kotlinx.coroutines.launch
import resources.StringIds

class LogoutConfirmListener(
    private val settingsFragment: SettingsFragment,
    private val dialog: AlertDialogFragment
) : AlertDialogFragment.PositiveListener {

    override fun onPositive() {
        if (settingsFragment.activity?.isNetworkAvailable() == true) {
            val isSocial = settingsFragment.userSession.getUser()?.isSocialLogIn == true
            settingsFragment.lifecycleScope.launch {
                settingsFragment.viewModel.saveLogin(false)
                settingsFragment.configModule.value.config.userDetailForAutoSign = UserInfoAutoSignIn()
                settingsFragment.viewModel.removeUserDetails()
                settingsFragment.viewModel.removeBlockedUser()
                settingsFragment.viewModel.removeBlockByUser()
                settingsFragment.viewModel.clearDraftPost()
                settingsFragment.viewModel.clearUserRefreshToken()
                // The feed list is replaced only when it already holds a value; a null value stays
                // null.
                FeedState.feedItems.value?.let { FeedState.feedItems.value = emptyList() }
            }
            // This is called right after launch, without waiting for the clearing steps to finish.
            settingsFragment.openFeedOrLogin()
        } else {
            ToastHelper.showShortToast(settingsFragment.activity, settingsFragment.activity?.resources?.getString(StringIds.NO_INTERNET))
        }
        dialog.dismiss()
    }
}
