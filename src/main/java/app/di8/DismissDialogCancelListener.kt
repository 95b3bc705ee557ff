/*
 * A negative-button listener that only dismisses the given AlertDialogFragment.
 */
package app.di8

import dialog.AlertDialogFragment

class DismissDialogCancelListener(private val dialog: AlertDialogFragment) : AlertDialogFragment.NegativeListener {
    override fun onNegative() {
        dialog.dismiss()
    }
}
