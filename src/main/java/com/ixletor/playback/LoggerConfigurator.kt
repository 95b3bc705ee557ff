package com.ixletor.playback

import com.ixletor.vstb7.logging.Logger

/**
 * Configures the logger builder used by the player module.
 */
internal object LoggerConfigurator : (Logger.Builder) -> Logger.Builder {
    /**
     * Mutates the passed builder and returns the result of prefixCallSiteInfo.
     */
    override fun invoke(builder: Logger.Builder): Logger.Builder {
        builder.tag("RN-FL-NXG-PLAYER")
        builder.maxVerboseLevel(Logger.Level.WARN)
        return builder.prefixCallSiteInfo(true)
    }
}
