package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter

/**
 * Represents a function which sends the auxiliary event code 206 with the adapter's stream information on [listener] argument.
 */
internal class SendStreamInformationAction(private val adapter: AudioControllerAdapter) : (PlayerAdapter.Listener) -> Unit {

    override fun invoke(listener: PlayerAdapter.Listener) {
        // Stream information is read from the adapter on every invoke, so the current value is
        // sent.
        listener.onAuxiliaryEvent(
            206,
            adapter.streamInformation
        )
    }

}
