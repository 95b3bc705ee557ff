/*
 * Lazy log-message producer describing a player state transition, formatted only when the logger
 * invokes it.
 */
package com.ixletor.vstb7.player.internal

internal class StateChangeLogMessage(
    private val oldState: CorePlayer.PlayerStateInfo,
    private val newState: CorePlayer.PlayerStateInfo
) : () -> String {

    override fun invoke(): String {
        return "State changed from: $oldState to $newState"
    }
}
