/*
 * A positive-button listener for the sign-in sheet that only calls the fragment's deleteAccount.
 */
package app.di8

import sheet.SignInBottomSheet as ConfirmBottomSheet
import com.miriria.profile.fragment.DeleteAccountsFragment

class DeleteAccountsRetryListener(
    private val deleteAccountsFragment: DeleteAccountsFragment
) : ConfirmBottomSheet.PositiveListener {

    override fun onPositive() {
        deleteAccountsFragment.deleteAccount()
    }
}
