/*
 * Hands a FrameLayout to a listener as the available player view; every listener receives the same
 * layout instance.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import android.widget.FrameLayout

import com.ixletor.vstb7.player.Player

private class PlayerViewNotifier(private val layout: FrameLayout): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onPlayerViewAvailable(layout)
    }
}
