package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about MediaSession being supported
 */
internal object MediaSessionSupported : () -> String {
    /**
     * Constant text, built only when the lambda is invoked.
     */
    override operator fun invoke() = "Supporting playback control via MediaSession"
}
