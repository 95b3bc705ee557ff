package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about successful setting of a raw surface
 */
internal object SetSurfaceSuccess : () -> String {
    /**
     * Fixed text; the object holds no state, so one instance serves all calls.
     */
    override operator fun invoke() = "successfully set surface"
}
