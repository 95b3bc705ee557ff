/*
 * Forwards event code 103 to a single player listener through onEvent, and keeps no state.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter

internal object PlaybackEvent103DispatcherAlt : (PlayerAdapter.Listener) -> Unit {
    override fun invoke(listener: PlayerAdapter.Listener) = listener.onEvent(103)
}
