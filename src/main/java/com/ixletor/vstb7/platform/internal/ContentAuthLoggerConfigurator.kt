/*
 * Configures the logger with call-site prefixes, the default maximum verbose level and the
 * "content-auth" tag.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.logging.Logger

internal object ContentAuthLoggerConfigurator : (Logger.Builder) -> Logger.Builder {
    override fun invoke(builder: Logger.Builder): Logger.Builder {
        builder.prefixCallSiteInfo(true)
        builder.maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
        return builder.tag("content-auth")
    }
}
