/*
 * Closes the given sign-in bottom sheet when its negative button is pressed, and does nothing
 * else.
 */
package app.di8

import sheet.SignInBottomSheet as ConfirmBottomSheet

class DismissDeleteAccountsListener(private val dialog: ConfirmBottomSheet) : ConfirmBottomSheet.NegativeListener {
    override fun onNegative() {
        dialog.dismiss()
    }
}
