/*
 * Holds the heartbeat module's shared logger, tagged HEARTBEAT, and the HTTP client its calls use;
 * both come from the foundation factory's platform defaults.
 */
package com.ixletor.vstb7.heartbeat.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.logging.Logger

/** The heartbeat module's logger (as bookmarks/internal/GlobalInternals.kt). */
internal val defaultLogger: Logger = FoundationFactory.defaultPlatformFactory().loggerWith {
    tag("HEARTBEAT")
    prefixCallSiteInfo(true)
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}

internal val defaultHeartbeatHttpClient: HttpClient = FoundationFactory.defaultPlatformHttpClient()
