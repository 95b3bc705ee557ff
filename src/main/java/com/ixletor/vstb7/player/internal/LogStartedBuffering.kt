/*
 * Transition action that traces the started-buffering message on the logger it holds.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class LogStartedBuffering(private val logger: Logger) : () -> Unit {
    override fun invoke() {
        logger.trace(StartedBufferingMessage)
    }
}
