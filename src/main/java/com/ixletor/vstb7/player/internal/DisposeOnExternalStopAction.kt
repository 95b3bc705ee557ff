/*
 * Handles playback that was stopped from outside by tracing that fact and then disposing the
 * player adapter held in the PlayerContext. It does not stop the adapter or notify listeners
 * first.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

/**
 * Disposes the player adapter after playback was stopped externally
 */
internal class DisposeOnExternalStopAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override fun invoke() {
        disposeOnExternalStop()
    }

    private fun disposeOnExternalStop() {
        logger.trace(StoppedExternallyTraceMessage.MESSAGE)
        context.playerAdapter.dispose()
    }

    private class StoppedExternallyTraceMessage() : () -> String {
        override fun invoke(): String {
            return "Playback Stopped Externally"
        }

        companion object {
            /**
             * The message has fixed text and no state, so this one shared instance is reused by
             * every invocation instead of creating a new object per trace.
             */
            val MESSAGE: StoppedExternallyTraceMessage = StoppedExternallyTraceMessage()
        }
    }
}
