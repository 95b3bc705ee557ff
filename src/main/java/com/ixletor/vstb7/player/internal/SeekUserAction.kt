/*
 * Logs a seek trace message, then seeks the adapter to the Seek user event's millisecond position
 * using its seek preference. Any other event type makes the cast throw.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class SeekUserAction(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(SeekUserLogMessage)
        context.playerAdapter.seek(
            position = (event as PlayerEvent.UserEvent.Seek).seekPosMillis,
            preference = (event as PlayerEvent.UserEvent.Seek).seekPreference
        )
    }
}
