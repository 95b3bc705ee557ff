/*
 * A Dialog with a chosen theme that calls dismiss() when back is pressed.
 */
package app.sheets

import android.app.Dialog
import android.content.Context

class DismissibleDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onBackPressed() {
        this.dismiss()
    }
}
