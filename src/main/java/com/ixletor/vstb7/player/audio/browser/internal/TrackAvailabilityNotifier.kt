/*
 * Stateless singleton that only signals that track availability changed, with no payload.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player

internal object TrackAvailabilityNotifier: (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onTrackAvailabilityChanged()
    }
}
