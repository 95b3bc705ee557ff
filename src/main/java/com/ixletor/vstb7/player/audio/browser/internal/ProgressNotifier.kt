/*
 * Passes a fixed position and duration pair to a listener's progress callback, with position
 * first.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.Player

private class ProgressNotifier(private val position: Long, private val duration: Long): (Player.Listener) -> Unit {
    override fun invoke(listener: Player.Listener) {
        listener.onProgressUpdate(position, duration)
    }
}
