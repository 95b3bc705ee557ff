/*
 * On confirmation, dismisses the profile fragment's bottom sheet when it is set, then this dialog.
 */
package app.di8

import dialog.AlertDialogFragment
import com.miriria.profile.fragment.ProfileViewFragment

class ProfileSheetDismissListener(
    private val profileFragment: ProfileViewFragment,
    private val dialog: AlertDialogFragment
) : AlertDialogFragment.PositiveListener {

    override fun onPositive() {
        profileFragment.bottomSheetDialog?.dismiss()
        dialog.dismiss()
    }
}
