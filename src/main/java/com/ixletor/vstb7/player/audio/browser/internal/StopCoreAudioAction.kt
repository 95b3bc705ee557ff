/*
 * Sends a raw Stop event to a listener, but only when that listener is a CoreAudioPlayer.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.internal.PlayerEvent

/**
 * Represents a function which stops the [CoreAudioPlayer].
 */
internal object StopCoreAudioAction : (PlayerAdapter.Listener) -> Unit {

    /**
     * For any other listener the as? cast gives null, so no Stop event is sent.
     */
    override fun invoke(listener: PlayerAdapter.Listener) {
        (listener as? CoreAudioPlayer)?.send(PlayerEvent.RawPlayerEvent.Stop)
    }

}
