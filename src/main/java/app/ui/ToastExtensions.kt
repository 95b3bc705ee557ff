/*
 * Extensions that route long and short toasts to ToastHelper. The Fragment variants use the
 * fragment's context and do nothing while it is null.
 */
package app.ui

import android.content.Context
import androidx.fragment.app.Fragment

fun Context.showLongToast(message: String?) {
    ToastHelper.showLongToast(this, message)
}

fun Fragment.showLongToastForFragment(message: String?) {
    context?.showLongToast(message)
}

fun Context.showShortToast(message: String?) {
    ToastHelper.showShortToast(this, message)
}

fun Fragment.showShortToastForFragment(message: String?) {
    context?.showShortToast(message)
}
