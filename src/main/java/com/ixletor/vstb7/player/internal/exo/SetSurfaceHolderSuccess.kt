package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about successful setting of a surface holder
 */
internal object SetSurfaceHolderSuccess : () -> String {
    /**
     * Constant text produced only when the log lambda is invoked.
     */
    override operator fun invoke() = "successfully set surface holder"
}
