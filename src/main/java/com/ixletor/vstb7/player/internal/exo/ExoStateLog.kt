package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about the state of the player
 *
 * @property state the current state of the player
 */
internal class ExoStateLog(val state: Int) : () -> String {
    /**
     * The state prints as its raw Int, not as a named constant.
     */
    override operator fun invoke() = "Exoplayer state $state"
}
