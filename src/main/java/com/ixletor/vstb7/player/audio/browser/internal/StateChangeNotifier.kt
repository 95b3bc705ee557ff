/*
 * Unpacks a PlayerStateInfo through its first three component functions and passes them, in that
 * order, to the listener's onStateChange.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player

private class StateChangeNotifier(private val info: CoreAudioPlayer.PlayerStateInfo): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onStateChange(
                info.component1(),
                info.component2(),
                info.component3())
    }
}
