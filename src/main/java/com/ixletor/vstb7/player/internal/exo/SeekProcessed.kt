package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about a processed seek
 */
internal object SeekProcessed : () -> String {
    /**
     * Fixed text, built only when the log lambda runs.
     */
    override operator fun invoke() = "seek processed"
}
