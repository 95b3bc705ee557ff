/*
 * Logs that playback was disposed and does nothing else, since it holds no context to act on.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class PlaybackDisposedAction(
    private val logger: Logger
) : () -> Unit {
    override fun invoke() {
        disposeAdapter()
    }

    private fun disposeAdapter() {
        logger.trace(PlaybackDisposedLogMessage)
    }
}
