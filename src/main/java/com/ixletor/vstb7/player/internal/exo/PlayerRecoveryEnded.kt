package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about player recovery ending
 */
internal object PlayerRecoveryEnded : () -> String {
    /**
     * Fixed message; no state, so one shared instance suffices.
     */
    override operator fun invoke() = "Player recovery ended"
}
