/*
 * Stateless singleton that signals a queue change; it carries no data, so one instance serves
 * every call.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player

internal object PlayerQueueNotifier: (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onPlayerQueueChanged()
    }
}
