package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about MediaSession being unsupported
 */
internal object MediaSessionUnsupported : () -> String {
    /**
     * Constant text; the stateless object can be reused for every log.
     */
    override operator fun invoke() = "Not supporting playback control via MediaSession"
}
