/*
 * Pauses playback by calling pause() on the context's player adapter, writing no trace.
 */
package com.ixletor.vstb7.player.internal

/**
 * Pauses playback
 */
internal class PausePlayerAction(
    private val context: PlayerContext
) : () -> Unit {

    override fun invoke() {
        pausePlayer()
    }

    private fun pausePlayer() {
        context.playerAdapter.pause()
    }
}
