package app.di8

import dialog.AppDialog

class DialogDismissListener2(private val dialog: AppDialog): AppDialog.Listener {

    /**
     * Any dismiss notification closes the dialog given at construction.
     */
    override fun onDismiss() {
        dialog.dismiss()
    }
}
