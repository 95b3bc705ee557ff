/*
 * Writes a trace entry that playback is ending at the end of the source and does nothing else. No
 * player or listener state is read or changed.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

/**
 * Logs that playback is ending due to end of source
 */
internal class EndOfSourceTraceAction(private val logger: Logger) : () -> Unit {

    override fun invoke() {
        logEndOfSource()
    }

    private fun logEndOfSource() {
        logger.trace(EndOfSourceMessage.MESSAGE)
    }

    private class EndOfSourceMessage() : () -> String {
        override fun invoke(): String {
            return "Playback Ending - End of Source"
        }

        companion object {
            /**
             * One shared instance, reused because the text never varies.
             */
            val MESSAGE: EndOfSourceMessage = EndOfSourceMessage()
        }
    }
}
