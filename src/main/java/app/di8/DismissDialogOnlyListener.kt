/*
 * Dismisses the given AlertDialogFragment on its negative button, and nothing more.
 */
package app.di8

import dialog.AlertDialogFragment

class DismissDialogOnlyListener(private val dialog: AlertDialogFragment) : AlertDialogFragment.NegativeListener {
    override fun onNegative() {
        dialog.dismiss()
    }
}
