/*
 * Configures the stream concurrency logger with a fixed tag, call-site prefixes and the default
 * verbosity level.
 */
package com.ixletor.vstb7.streamconcurrency.internal

import com.ixletor.vstb7.logging.Logger

internal object LoggerBuilderConfigurer : (Logger.Builder) -> Logger.Builder {

    override fun invoke(builder: Logger.Builder): Logger.Builder = builder.run {
        tag("STREAM-CONCURRENCY")
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }

}
