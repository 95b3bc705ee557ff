/*
 * Listener for the row's bottom sheet: cancel closes the sheet and passes the same message and
 * position on to the fragment's delete confirmation dialog.
 */
package app.directmessage.search

import android.annotation.SuppressLint
import app.ui.confirm.ConfirmBottomSheet
import com.miriria.domain.entities.dm.message.MessageData

class ForwardOptionListener(
    private val dialog: ConfirmBottomSheet,
    private val fragment: MessageSearchFragment,
    private val message: MessageData,
    private val position: Int
) : ConfirmBottomSheet.ConfirmListener {

    override fun onCancel() {
        dialog.dismiss()
        fragment.showDeleteDialog(message, position)
    }

    @SuppressLint("NewApi")
    override fun onConfirm() {
    }

}
