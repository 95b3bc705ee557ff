package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about using the surface supplied by the application for rendering
 */
internal object AppSurfaceRendering : () -> String {
    /**
     * Constant message; the stateless object is shared by every caller.
     */
    override operator fun invoke() = "Using the surface that the application supplied for rendering video"
}
