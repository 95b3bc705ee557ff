/*
 * Starts playback by logging the fixed ready message, then asking the context's player adapter to
 * play.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class PlayAction2(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        play()
    }

    private fun play() {
        logger.trace(PlayLogMessage)
        context.playerAdapter.play()
    }
}
