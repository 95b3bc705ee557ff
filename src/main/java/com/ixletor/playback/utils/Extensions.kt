/*
 * Adds View visibility helpers and a pixel-to-dp conversion on Context.
 */
package com.ixletor.playback.utils

import android.content.Context
import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * Divides by screen density and truncates toward zero, so 5 px at density 2.0 gives 2 dp.
 */
fun Context.pxToDp(px: Int): Int {
    val density = resources.displayMetrics.density
    return (px / density).toInt()
}
