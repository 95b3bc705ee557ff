/*
 * Sets up the builder the module hands to loggerWith: a fixed tag, WARN as maximum verbose level,
 * and call-site prefixes.
 */
package com.ixletor.cast

import com.ixletor.vstb7.logging.Logger

internal object LoggerConfigurator : (Logger.Builder) -> Logger.Builder {
    override operator fun invoke(builder: Logger.Builder): Logger.Builder {
        builder.tag("QPNxgCastAuthorizer")
        builder.maxVerboseLevel(Logger.Level.WARN)
        return builder.prefixCallSiteInfo(true)
    }
}
