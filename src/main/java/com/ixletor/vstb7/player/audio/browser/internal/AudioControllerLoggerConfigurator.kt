/*
 * Sets up a Logger.Builder for audio controller logging with the shared tag, call-site prefixes
 * and the default maximum verbose level.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.logging.Logger

internal object AudioControllerLoggerConfigurator : (Logger.Builder) -> Logger.Builder {
    override operator fun invoke(builder: Logger.Builder): Logger.Builder = with(builder) {
        tag(AUDIO_CONTROLLER_ADAPTER_TAG)
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }
}
