package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about successful setting of a texture view
 */
internal object SetTextureViewSuccess : () -> String {
    /**
     * Fixed text; invoking repeatedly always yields an equal string.
     */
    override operator fun invoke() = "successfully set texture view"
}
