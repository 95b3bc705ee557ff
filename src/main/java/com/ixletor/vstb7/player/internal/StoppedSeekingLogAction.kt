/*
 * An action that logs a fixed trace line marking the end of seeking.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class StoppedSeekingLogAction(private val logger: Logger) : Function0<Unit> {

    override fun invoke() {
        logger.trace(StoppedSeekingMessage)
    }

}
