/*
 * Action run when playback becomes ready: it traces that, then calls play only if the adapter's
 * playback properties enable auto-play on load.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class PlaybackReadyAction(private val logger: Logger, private val context: PlayerContext) : () -> Unit {
    override fun invoke() {
        logger.trace(PlaybackReadyMessage)

        if (context.playerAdapter.playbackProperties.autoPlayOnLoad) {
            // Auto-play the media
            context.playerAdapter.play()
        }
    }
}
