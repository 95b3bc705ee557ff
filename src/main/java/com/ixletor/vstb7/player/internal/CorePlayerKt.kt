/*
 * Builds the shared core-player logger lazily on first access, using CORE_PLAYER_TAG, call-site
 * prefixes and the default level cap.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

const val CORE_PLAYER_TAG = "CORE_PLAYER"

internal val defaultCorePlayerLogger: Logger by lazy {

    FoundationFactory.defaultPlatformFactory()
        .loggerWith {
            tag(CORE_PLAYER_TAG)
            prefixCallSiteInfo(true)
            maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
        }
}
