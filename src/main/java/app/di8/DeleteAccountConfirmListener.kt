/*
 * Handles confirmation in the delete-account sign-in sheet by signing the user in again. It stores
 * the device's unique identifier as the fragment's password and has the fragment validate it
 * against the sheet. It then shows progress and builds a sign-in request from the stored user's
 * email and the sheet's user name. Finally it collects the sign-in flow, passing each state to
 * handleSignInState.
 */
package app.di8

import androidx.lifecycle.lifecycleScope
import sheet.SignInBottomSheet as ConfirmBottomSheet
import com.miriria.domain.entities.profile.SocialAccountType
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.profile.fragment.DeleteAccountsFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DeleteAccountConfirmListener(
    private val deleteAccountsFragment: DeleteAccountsFragment,
    private val confirmDialog: ConfirmBottomSheet
) : ConfirmBottomSheet.PositiveListener {

    override fun onPositive() {
        // runBlocking blocks the calling thread until the identifier is read, so the password is
        // set before the validity check below.
        runBlocking {
            deleteAccountsFragment.password = deleteAccountsFragment.deviceInfoProvider.getUniqueIdentifier()
        }

        if (deleteAccountsFragment.isPasswordValid(confirmDialog)) {
            confirmDialog.showProgress()
            val userInfo = deleteAccountsFragment.configProvider.getUser()
            // The request is null when there is no stored user, email or password; the launched
            // coroutine then does nothing.
            val signInReq = userInfo?.email?.let { email ->
                deleteAccountsFragment.password?.let { pwd ->
                    SignInReq(confirmDialog.getUserName(), email, "", pwd, deleteAccountsFragment.deviceInfoProvider.getOsName())
                }
            }
            deleteAccountsFragment.lifecycleScope.launch {
                signInReq?.let {
                    // launchIn(this) ties the collection to the launched coroutine, so it ends
                    // with the fragment's lifecycle scope.
                    deleteAccountsFragment.signIn(it)
                        .onEach { result ->
                            deleteAccountsFragment.handleSignInState(result, SocialAccountType.OTHER, confirmDialog)
                        }.launchIn(this)
                }
            }
        }
    }
}
