package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about the maximum offset being reached
 */
internal object MaxOffsetReached : () -> String {
    /**
     * Constant message; invoking repeatedly always yields an equal string.
     */
    override operator fun invoke() = "Maximum offset reached. Seeking to default position."
}
