package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about the player retrying
 */
internal object PlayerRetrying : () -> String {
    /**
     * Fixed text, built lazily only when the log is invoked.
     */
    override operator fun invoke() = "Player is retrying"
}
