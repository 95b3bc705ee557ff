/*
 * Delivers network information to auxiliary listeners; a null or wrongly typed value is replaced
 * by a default NetworkInformation(), so the listener always gets a non-null object.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.info.playback.NetworkInformation

internal class NetworkInfoNotifier(private val networkInformation: Any?): (Player.AuxiliaryListener) -> Unit {
    override fun invoke(listener: Player.AuxiliaryListener) {
        listener.onNetworkInfoChanged(
                (networkInformation as? NetworkInformation) ?: NetworkInformation())
    }
}
