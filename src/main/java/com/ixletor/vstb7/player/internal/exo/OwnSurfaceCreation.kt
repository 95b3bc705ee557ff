package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about an internally created surface being used for rendering
 */
internal object OwnSurfaceCreation : () -> String {
    /**
     * Constant message; one stateless instance serves every call.
     */
    override operator fun invoke() = "Creating own surface for rendering video"
}
