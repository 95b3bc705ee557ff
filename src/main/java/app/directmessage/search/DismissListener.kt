/*
 * Cancel handler that only dismisses the dialog it was built with.
 */
package app.directmessage.search

import dialogs.AppDialog

class DismissListener(private val dialog: AppDialog) : AppDialog.CancelListener {
    override fun onCancel() {
        dialog.dismiss()
    }
}
