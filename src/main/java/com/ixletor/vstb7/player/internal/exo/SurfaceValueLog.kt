package com.ixletor.vstb7.player.internal.exo

import android.view.Surface

/**
 * Log info about a surface
 *
 * @property surface the surface to provide info on
 */
internal class SurfaceValueLog(val surface: Surface?) : () -> String {
    /**
     * A null surface prints as "null"; otherwise the Surface's own toString.
     */
    override operator fun invoke() = "surface = $surface"
}
