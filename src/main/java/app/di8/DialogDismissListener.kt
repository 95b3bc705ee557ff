/*
 * Closes the given confirmation dialog when the user confirms it.
 */
package app.di8

import app.dialog.ConfirmationDialog

class DialogDismissListener (val dialog: ConfirmationDialog) : ConfirmationDialog.ConfirmListener {
    override fun onConfirm() {
        dialog.dismiss()
    }
}
