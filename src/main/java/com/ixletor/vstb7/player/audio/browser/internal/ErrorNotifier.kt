/*
 * Captures an Error and, when applied to a listener, passes it unchanged to onError.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.Player

private class ErrorNotifier(private val error: Error): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onError(error)
    }
}
