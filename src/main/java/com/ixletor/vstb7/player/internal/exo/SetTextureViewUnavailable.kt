package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about absence of the set texture view command
 */
internal object SetTextureViewUnavailable : () -> String {
    /**
     * Fixed text; the object holds no state and is shared.
     */
    override operator fun invoke() = "set texture view command not available"
}
