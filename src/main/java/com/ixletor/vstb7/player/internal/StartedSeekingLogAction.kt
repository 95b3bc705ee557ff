/*
 * An action that logs a fixed trace line marking the start of seeking.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class StartedSeekingLogAction(private val logger: Logger) : Function0<Unit> {

    override fun invoke() {
        logger.trace(StartedSeekingMessage)
    }

}
