package com.ixletor.vstb7.bookmarks.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.logging.Logger

/**
 * Global data store for internals of the bookmarks module.
 */

/**
 * Logger instance used for logging
 */
internal val logger: Logger = FoundationFactory.defaultPlatformFactory().loggerWith {
    // Configures the logger of the bookmarks module
    tag("BOOKMARKS")
    // Each log line is prefixed with call-site info, and verbosity is capped at the logger's
    // default level.
    prefixCallSiteInfo(true)
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}

/**
 * HTTP client instance used for making requests
 */
internal val bookmarkHttpClient: HttpClient = FoundationFactory.defaultPlatformHttpClient()
