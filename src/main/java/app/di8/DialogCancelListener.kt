/*
 * Closes the given confirmation dialog when its negative action fires.
 */
package app.di8

import dialog.ConfirmationDialog

class DialogCancelListener (val dialog: ConfirmationDialog) :
    ConfirmationDialog.NegativeListener {
    override fun onNegative() {
        dialog.dismiss()
    }
}
