/*
 * A negative listener for ConfirmationDialog, imported here as AlertDialogFragment, that only
 * dismisses it.
 */
package app.di8

import dialog.ConfirmationDialog as AlertDialogFragment

class DismissDialogNegativeListener(private val dialog: AlertDialogFragment) : AlertDialogFragment.NegativeListener {
    override fun onNegative() {
        dialog.dismiss()
    }
}
