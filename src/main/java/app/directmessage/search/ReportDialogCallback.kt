/*
 * Links the options bottom sheet to the chat fragment: confirming dismisses the sheet and opens
 * the report dialog, and cancelling does nothing.
 */
package app.directmessage.search

import android.annotation.SuppressLint
import app.ui.confirm.ConfirmBottomSheet

class ReportDialogCallback(
    private val dialog: ConfirmBottomSheet,
    private val fragment: ChatWindowFragment
) : ConfirmBottomSheet.ConfirmListener {
    @SuppressLint("NewApi")
    override fun onConfirm() {
        dialog.dismiss()
        fragment.showReportDialog()
    }

    override fun onCancel() {}
}
