package util

import android.view.View

/** Hides the view without keeping its space. */
fun View.hideView() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.showView() {
    visibility = View.VISIBLE
}
