/*
 * Small UI helpers: one converts dp to pixels using the screen's horizontal dpi, and the other
 * hides the soft keyboard for an activity's focused view.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import logging.Logger2
import kotlin.math.roundToInt

object KeyboardUtils {

    fun dpToPx(context: Context, dp: Int): Int {
        val metrics = context.resources.displayMetrics
        // Scales by xdpi over 160 and rounds, so at 320 xdpi, 10 dp gives 20 px.
        return (dp * (metrics.xdpi / 160)).roundToInt()
    }

    fun hideKeyboard(context: Context) {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // A context that is not an Activity throws here and falls to the catch, which only
            // logs it. A null focus passes a null token.
            val activity = context as Activity

            val view = activity.currentFocus

            imm.hideSoftInputFromWindow(
                view?.windowToken, 0
            )
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }
}
