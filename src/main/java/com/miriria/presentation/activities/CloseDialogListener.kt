/*
 * AppDialog listener whose action dismisses the dialog it was built with.
 */
package com.miriria.presentation.activities

import dialog.AppDialog

internal class CloseDialogListener(
    private val dialog: AppDialog
) : AppDialog.Listener {
    override fun onAction() {
        dialog.dismiss()
    }
}
