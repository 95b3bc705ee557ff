package com.ixletor.vstb7.player.internal.promo

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

/**
 * Default promo player logger, used when no custom logger is given to the builder.
 */
internal val defaultPlayerLogger = FoundationFactory.defaultPlatformFactory().loggerWith {
    tag("QP_PROMO_PLAYER")
    prefixCallSiteInfo(true)
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}
