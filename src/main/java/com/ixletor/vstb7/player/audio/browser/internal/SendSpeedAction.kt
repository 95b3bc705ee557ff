package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter

/**
 * Represents a function which sends the auxiliary event code 210 with the adapter's playback speed and the given value on [listener] argument.
 */
internal class SendSpeedAction(private val adapter: AudioControllerAdapter, private val value:Int?) : (PlayerAdapter.Listener) -> Unit {

    override fun invoke(listener: PlayerAdapter.Listener) {
        // Playback speed is read on each invoke; value is fixed at construction and may be null in
        // the pair.
        listener.onAuxiliaryEvent(
            210,
            Pair(adapter.playbackSpeed,value)
        )
    }

}
