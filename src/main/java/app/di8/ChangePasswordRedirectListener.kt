/*
 * Handles the positive button of a confirmation dialog on the change-password screen. When built
 * with redirectToLogin set, it marks the user as logged out, saves the user details in the
 * fragment's lifecycle scope, then opens a login URL inside this app as a new task and finishes
 * the hosting activity. The dialog is dismissed in every case.
 */
package app.di8

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.bindingadapters.prefixWithPackage
import dialog.ConfirmationDialog as AlertDialogFragment
import com.miriria.profile.fragment.ChangePasswordFragment
import kotlinx.coroutines.launch
import resources.StringIds

internal class ChangePasswordRedirectListener(
    private val redirectToLogin: Boolean,
    private val changePasswordFragment: ChangePasswordFragment,
    private val dialog: AlertDialogFragment
) : AlertDialogFragment.PositiveListener {

    override fun onPositive() {
        if (redirectToLogin) {
            val isSocial = changePasswordFragment.configRepository.getUser()?.isSocialLogIn == true
            // The login flag and user details are written first; the login screen opens and the
            // activity finishes only once they are saved, as finishing cancels this scope.
            changePasswordFragment.lifecycleScope.launch {
                changePasswordFragment.viewModel.saveLogin(false)
                changePasswordFragment.viewModel.saveUserDetails()
                // The URL is the LOGIN_URL string resource passed through prefixWithPackage with
                // the configured app context. setPackage limits the view intent to this app's own
                // package, and the redirect_login extra is set to true for the receiving screen to
                // read.
                val intent = Intent(Intent.ACTION_VIEW)
                    .setPackage(changePasswordFragment.context?.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(
                        Uri.parse(
                            changePasswordFragment.context?.getString(StringIds.LOGIN_URL)?.prefixWithPackage(
                                changePasswordFragment.configModule.value.config.appContext
                            )
                        )
                    )
                    .putExtra("redirect_login", true)
                changePasswordFragment.context?.startActivity(intent)
                changePasswordFragment.activity?.finish()
            }
        }
        // This runs at once, without waiting for the coroutine above, and it also runs when
        // redirectToLogin is false.
        dialog.dismiss()
    }
}
