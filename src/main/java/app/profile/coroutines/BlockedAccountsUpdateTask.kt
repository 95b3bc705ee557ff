/*
 * Hands the blocked-account ID list to the view model for saving.
 */
package app.profile.coroutines

import com.miriria.profile.fragment.BlockedAccountsFragment

suspend fun BlockedAccountsFragment.saveBlockedAccountsUpdate(it: List<String>)
{
    viewModel.saveBlockUserList(it)
}
