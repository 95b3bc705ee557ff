/*
 * Provides shared package-internal instances: a tagged logger built on first use from the default
 * platform factory, and a default platform HTTP client.
 */
package com.ixletor.vstb7.platform.player.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.logging.Logger

internal val defaultPlatformPlayerLogger: Logger by lazy {
    FoundationFactory.defaultPlatformFactory().loggerWith {
        tag(PLATFORM_PLAYER_TAG)
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }
}

private const val PLATFORM_PLAYER_TAG = "PLATFORM_PLAYER"

/**
 * Unlike the logger, this is created eagerly, as soon as this file's top-level properties are
 * initialized.
 */
internal val httpClient: HttpClient = FoundationFactory.defaultPlatformHttpClient()
