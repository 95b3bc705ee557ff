/*
 * Logs a seek trace message, then seeks the adapter to the millisecond position and seek
 * preference carried by a Seek user event. The event must be a Seek, or the cast throws.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class SeekEventAction(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(SeekEventLogMessage)
        context.playerAdapter.seek(
            position = (event as PlayerEvent.UserEvent.Seek).seekPosMillis,
            preference = (event as PlayerEvent.UserEvent.Seek).seekPreference
        )
    }
}
