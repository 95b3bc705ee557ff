/*
 * Stops a CoreAudioPlayer listener with the raw Stop event, written as a single expression body.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.internal.PlayerEvent

/**
 * Represents a function which stops the [CoreAudioPlayer].
 */
internal object StopCoreAudioListenerAction : (PlayerAdapter.Listener) -> Unit {

    /**
     * A failed cast falls through to Unit, so listeners that are not CoreAudioPlayer instances are
     * left untouched.
     */
    override fun invoke(listener: PlayerAdapter.Listener) = (listener as? CoreAudioPlayer)?.send(PlayerEvent.RawPlayerEvent.Stop) ?: Unit

}
