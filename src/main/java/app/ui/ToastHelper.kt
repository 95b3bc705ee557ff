/*
 * Shows a Toast with the given message for a long or short duration, building a new Toast on every
 * call.
 */
package app.ui

import android.content.Context
import android.widget.Toast

object ToastHelper {
    fun showLongToast(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showShortToast(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
