/*
 * Supplies the default logger for this package, tagged PAL, with call-site prefixes and the
 * default verbosity level.
 */
package com.ixletor.vstb7.pal.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

internal val defaultLogger = FoundationFactory.defaultPlatformFactory().loggerWith {
    tag("PAL")
    prefixCallSiteInfo(true)
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}
