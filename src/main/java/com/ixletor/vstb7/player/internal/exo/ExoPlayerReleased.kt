package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about release of the ExoPlayer
 */
internal object ExoPlayerReleased : () -> String {
    /**
     * Fixed text, built only when the log lambda runs.
     */
    override operator fun invoke() = "Exoplayer released"
}
