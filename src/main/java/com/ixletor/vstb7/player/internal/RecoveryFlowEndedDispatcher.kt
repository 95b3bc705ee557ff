/*
 * Tells a player listener that the playback recovery flow has ended.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.Player

internal object RecoveryFlowEndedDispatcher : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) = it.onPlaybackRecoveryFlowEnded()
}
