/*
 * AppDialog listener that dismisses its dialog, acting the same as CloseDialogListener.
 */
package com.miriria.presentation.activities

import dialog.AppDialog

internal class DismissDialogListener(
    private val dialog: AppDialog
) : AppDialog.Listener {
    override fun onAction() {
        dialog.dismiss()
    }
}
