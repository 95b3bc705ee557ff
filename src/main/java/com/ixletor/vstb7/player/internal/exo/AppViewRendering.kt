package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about using the view supplied by the application for rendering
 */
internal object AppViewRendering : () -> String {
    /**
     * Constant message, produced only when this lambda is invoked.
     */
    override operator fun invoke() = "Using the view that the application supplied for rendering video"
}
