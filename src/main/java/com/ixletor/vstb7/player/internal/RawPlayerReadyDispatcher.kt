/*
 * Tells a player listener that the raw player is ready.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.Player

internal object RawPlayerReadyDispatcher : (Player.Listener) -> Unit {
    override fun invoke(it: Player.Listener) = it.onRawPlayerReady()
}
