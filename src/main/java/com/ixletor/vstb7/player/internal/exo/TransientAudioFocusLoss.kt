package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about a transient audio focus loss
 */
internal object TransientAudioFocusLoss : () -> String {
    /**
     * Constant message, built only when invoked.
     */
    override operator fun invoke() = "Transient Audio Focus Loss"
}
