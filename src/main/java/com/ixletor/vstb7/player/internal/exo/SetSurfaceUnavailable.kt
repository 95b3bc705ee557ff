package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about absence of set surface command
 */
internal object SetSurfaceUnavailable : () -> String {
    /**
     * Fixed text with no state; a single shared instance is enough.
     */
    override operator fun invoke() = "set surface command not available"
}
