package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about successful setting of a surface view
 */
internal object SetSurfaceViewSuccess : () -> String {
    /**
     * Constant message; one stateless instance serves every call.
     */
    override operator fun invoke() = "successfully set surface view"
}
