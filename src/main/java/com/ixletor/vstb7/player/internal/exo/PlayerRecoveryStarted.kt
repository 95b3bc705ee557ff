package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about player recovery starting
 */
internal object PlayerRecoveryStarted : () -> String {
    /**
     * Fixed message; invoking repeatedly always returns an equal string.
     */
    override operator fun invoke() = "Player recovery started"
}
