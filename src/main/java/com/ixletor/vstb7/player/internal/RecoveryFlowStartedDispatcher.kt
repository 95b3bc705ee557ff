/*
 * Tells a player listener that playback recovery started, passing the error that triggered it.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.Player

internal class RecoveryFlowStartedDispatcher(private val error: com.ixletor.vstb7.error.Error) : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) = it.onPlaybackRecoveryFlowStarted(error)
}
