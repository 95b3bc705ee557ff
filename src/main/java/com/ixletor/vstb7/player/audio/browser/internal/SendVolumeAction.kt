package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter

/**
 * Represents a function which sends the auxiliary event code 208 with the adapter's volume on [listener] argument.
 */
internal class SendVolumeAction(private val adapter: AudioControllerAdapter) : (PlayerAdapter.Listener) -> Unit {

    override fun invoke(listener: PlayerAdapter.Listener) {
        // The volume is read on each invoke, not at construction, so the current value is sent.
        listener.onAuxiliaryEvent(
            208,
            adapter.volume
        )
    }

}
