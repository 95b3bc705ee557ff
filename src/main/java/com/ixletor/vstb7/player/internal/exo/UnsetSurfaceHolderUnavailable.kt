package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about absence of the Unset surface holder command
 */
internal object UnsetSurfaceHolderUnavailable : () -> String {
    /**
     * Constant text; the object holds no state and is shared.
     */
    override operator fun invoke() = "unset surface holder command not available"
}
