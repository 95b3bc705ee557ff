/*
 * Dismisses the wrapped confirmation dialog whenever its negative action fires.
 */
package app.di8

import dialog.ConfirmationDialog as AppDialog

class DialogDismissListener2(private val dialog: AppDialog): AppDialog.NegativeListener {

    override fun onNegative() {
        dialog.dismiss()
    }
}
