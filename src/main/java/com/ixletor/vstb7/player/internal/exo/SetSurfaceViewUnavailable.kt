package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about absence of a set surface view command
 */
internal object SetSurfaceViewUnavailable : () -> String {
    /**
     * Fixed text; invoking repeatedly always yields an equal string.
     */
    override operator fun invoke() = "set surface view command not available"
}
