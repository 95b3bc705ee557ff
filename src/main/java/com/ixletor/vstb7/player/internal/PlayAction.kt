/*
 * Starts playback through the context's player adapter, without logging.
 */
package com.ixletor.vstb7.player.internal

internal class PlayAction(private val context: PlayerContext) : () -> Unit {
    override fun invoke() {
        context.playerAdapter.play()
    }
}
