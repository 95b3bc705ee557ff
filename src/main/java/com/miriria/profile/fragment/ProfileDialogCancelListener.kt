/*
 * Dismisses the given confirmation dialog when it reports a cancel, with no other effect.
 */
package com.miriria.profile.fragment

import app.dialog.ConfirmationDialog

class ProfileDialogCancelListener(
    private val dialog: ConfirmationDialog
) : ConfirmationDialog.CancelListener {
    override fun onCancel() {
        dialog.dismiss()
    }
}
