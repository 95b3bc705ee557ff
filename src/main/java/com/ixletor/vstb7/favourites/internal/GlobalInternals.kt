/*
 * Module-level singletons: a logger with call-site prefixes and default verbosity, and the HTTP
 * client that every favourites call shares.
 */
package com.ixletor.vstb7.favourites.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.logging.Logger

internal val logger: Logger = FoundationFactory.defaultPlatformFactory().loggerWith {
    prefixCallSiteInfo(true)
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}
internal val favouritesHttpClient: HttpClient = FoundationFactory.defaultPlatformHttpClient()
