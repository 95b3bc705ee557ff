/*
 * Builds the package-wide logger from the platform factory, tagged IMA_PLAYER, with call-site
 * prefixes and default verbosity cap.
 */
package com.ixletor.vstb7.player.ima.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

const val IMA_PLAYER_TAG = "IMA_PLAYER"

internal val logger:Logger = FoundationFactory.defaultPlatformFactory().loggerWith{
    prefixCallSiteInfo(true)
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    tag(IMA_PLAYER_TAG)
}
