package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter

/**
 * Represents a function which sends the auxiliary event code 201 to the listener.
 */
internal object SendAuxiliary201Action : (PlayerAdapter.Listener) -> Unit {

    /**
     * Sends only auxiliary code 201, with no payload attached.
     */
    override fun invoke(listener: PlayerAdapter.Listener) =
        listener.onAuxiliaryEvent(201)

}
