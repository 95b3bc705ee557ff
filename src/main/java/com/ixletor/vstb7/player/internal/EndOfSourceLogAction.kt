/*
 * Only writes a trace entry saying playback is ending because the source ran out. It touches no
 * player adapter or listener, so it never stops or disposes playback itself.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

/**
 * Logs that playback is ending due to end of source
 */
internal class EndOfSourceLogAction(private val logger: Logger) : () -> Unit {

    override fun invoke() {
        logEndOfSourceStop()
    }

    private fun logEndOfSourceStop() {
        logger.trace(EndOfSourceTraceMessage.MESSAGE)
    }

    private class EndOfSourceTraceMessage() : () -> String {
        override fun invoke(): String {
            return "Playback Ending - End of Source"
        }

        companion object {
            /**
             * Shared by every invocation, since the text is fixed.
             */
            val MESSAGE: EndOfSourceTraceMessage = EndOfSourceTraceMessage()
        }
    }
}
