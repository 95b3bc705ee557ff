/*
 * A negative-button listener for the sign-in bottom sheet that only dismisses the given sheet.
 */
package app.di8

import sheet.SignInBottomSheet as ConfirmBottomSheet

class DismissDeleteAccountsCancelListener(private val dialog: ConfirmBottomSheet) : ConfirmBottomSheet.NegativeListener {
    override fun onNegative() {
        dialog.dismiss()
    }
}
