/*
 * Confirm handler for the delete dialog: it asks the search fragment to delete the captured
 * message at its adapter position, then closes the dialog.
 */
package app.directmessage.search

import dialogs.AppDialog
import com.miriria.domain.entities.dm.message.MessageData

class DeleteConfirmListener(
    private val fragment: MessageSearchFragment,
    private val message: MessageData,
    private val position: Int,
    private val dialog: AppDialog
) : AppDialog.ConfirmListener {

    override fun onConfirm() {
        fragment.deleteMessage(message, position)
        dialog.dismiss()
    }
}
