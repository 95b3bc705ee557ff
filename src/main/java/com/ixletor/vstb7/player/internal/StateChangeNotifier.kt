package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.Player

/**
 * Notifies a [Player.Listener] of the player state held in [info].
 *
 * @property info The player state information to be notified to the listener
 */
internal class StateChangeNotifier(val info: CorePlayer.PlayerStateInfo) : (Player.Listener) -> Unit {
    /**
     * Lets an instance be passed straight to code expecting a listener callback.
     */
    override fun invoke(listener: Player.Listener) = notifyStateChanged(listener)

    fun notifyStateChanged(listener: Player.Listener) {
        (info).let { (newState, currentState, previousState) ->
            listener.onStateChange(newState, currentState, previousState)
        }
    }
}
