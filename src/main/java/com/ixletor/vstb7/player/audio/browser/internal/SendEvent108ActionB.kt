package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter

/**
 * Represents a function which sends the event code 108 to the listener.
 */
internal object SendEvent108ActionB : (PlayerAdapter.Listener) -> Unit {

    /**
     * Sends only event code 108, with no further arguments.
     */
    override fun invoke(listener: PlayerAdapter.Listener) =
        listener.onEvent(108)

}
