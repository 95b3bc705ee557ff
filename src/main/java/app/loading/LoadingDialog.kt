/*
 * Shows a non-cancelable loading dialog, held in one shared static field. show builds the dialog
 * from the given context, tints its progress bar from getTabBarColor, and prints any exception.
 * dismiss closes the dialog and clears the field. A detach listener also clears the field when the
 * window goes away some other way.
 */
package app.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ProgressBar
import app.bindingadapters.getTabBarColor
import gf.R

object LoadingDialog {
    @JvmField
    var dialog: Dialog? = null

    fun show(context: Context?) {
        try {
            // Only a dialog that is showing blocks a new one; a stored dialog that is not showing
            // gets replaced.
            if (dialog?.isShowing == true) {
                return
            }

            // A null context leaves dialog null, and every later call is a safe call, so the
            // context!! below is only reached when context is non-null.
            dialog = context?.let { Dialog(it, R.style.CustomLoadingDialogStyle) }
            dialog?.setContentView(R.layout.dialog_loading)
            dialog?.let { shown ->
                shown.window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        // The identity check stops an old dialog's listener from clearing a newer
                        // dialog that replaced it.
                        if (dialog === shown) dialog = null
                    }
                })
            }

            // Set progress bar color
            dialog?.findViewById<ProgressBar>(R.id.loader)?.indeterminateDrawable?.setColorFilter(
                PorterDuffColorFilter(
                Color.parseColor(getTabBarColor(context!!)), PorterDuff.Mode.SRC_IN)
            )

            dialog?.setCancelable(false)

            dialog?.setCanceledOnTouchOutside(false)

            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when a showing dialog was dismissed; a stored dialog that is not showing
     * stays in the field, and false is returned.
     */
    fun dismiss(): Boolean {
        if (dialog?.isShowing == true) {
            try {
                dialog?.dismiss()
            } catch (e: Exception){
                e.printStackTrace()
            }

            // The field is cleared even if dismiss threw, so the next show builds a fresh dialog.
            dialog = null
           return true
        }
        return false
    }
}
