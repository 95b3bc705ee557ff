/*
 * Records a pause request that arrives while loading by setting the context's pause flag. The
 * player adapter itself is not called here.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class LoadingPauseAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(LoadingPauseLogMessage)
        context.isPlaybackPauseRequired = true
    }
}
