/*
 * Produces a log message showing the view set as the rendering surface, where null prints as null.
 */
package com.ixletor.vstb7.player.internal.exo

import android.view.View

internal class SurfaceSetLog(
    private val surface: View?,
) : () -> String {
    override fun invoke(): String = "surface = $surface"
}
