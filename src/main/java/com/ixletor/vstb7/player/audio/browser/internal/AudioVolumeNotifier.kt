/*
 * Reports a volume change to a listener; volume must be a non-null Float or the cast throws.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player

internal class AudioVolumeNotifier(private val volume: Any?): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onAudioVolumeChanged(volume as Float)
    }
}
