package app.di8

import app.dialog.ConfirmationDialog

class DialogCancelListener (val dialog: ConfirmationDialog) :
    ConfirmationDialog.CancelListener {
    /**
     * Cancelling only closes the dialog; nothing else runs.
     */
    override fun onCancel() {
        dialog.dismiss()
    }
}
