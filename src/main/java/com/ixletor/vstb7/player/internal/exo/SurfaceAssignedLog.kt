/*
 * Produces a log message showing the view assigned as the surface, where null prints as null.
 */
package com.ixletor.vstb7.player.internal.exo

import android.view.View

internal class SurfaceAssignedLog(
    private val surface: View?,
) : () -> String {
    override fun invoke(): String = "surface = $surface"
}
