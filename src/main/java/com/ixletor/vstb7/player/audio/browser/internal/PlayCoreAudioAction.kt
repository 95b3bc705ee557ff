/*
 * Sends a raw Play event to a listener, but only when that listener is a CoreAudioPlayer.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.internal.PlayerEvent

/**
 * Represents a function which plays the [CoreAudioPlayer].
 */
internal object PlayCoreAudioAction : (PlayerAdapter.Listener) -> Unit {

    /**
     * Listeners of other types make the as? cast yield null, so the call is skipped without error.
     */
    override fun invoke(listener: PlayerAdapter.Listener) {
        (listener as? CoreAudioPlayer)?.send(PlayerEvent.RawPlayerEvent.Play)
    }

}
