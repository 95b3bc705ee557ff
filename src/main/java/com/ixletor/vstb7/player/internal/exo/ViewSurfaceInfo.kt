package com.ixletor.vstb7.player.internal.exo

import android.view.View

/**
 * Log info about a View Surface
 *
 * @property view the View to provide info on
 */
internal class ViewSurfaceInfo(val view: View?) : () -> String {
    /**
     * A null view prints as "null"; otherwise the View's toString is used.
     */
    override operator fun invoke() = "surface = $view"
}
