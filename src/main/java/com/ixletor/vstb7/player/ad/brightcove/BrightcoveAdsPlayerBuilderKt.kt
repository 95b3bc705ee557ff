package com.ixletor.vstb7.player.ad.brightcove

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

/**
 * PAL nonce token. Where it appears in the media URL or the VMAP URL, it is replaced
 * by the nonce from the respective PAL session.
 */
internal const val PAL_SESSION_NONCE_TOKEN_URL_QUERY_PARAM_TEMPLATE = "~pal-nonce~"

/**
 * Default player logger, used when no custom logger is given to the builder.
 */
internal val defaultPlayerLogger = FoundationFactory.defaultPlatformFactory().loggerWith {
    // Log lines carry this tag and a call-site prefix, and verbosity is capped at the library
    // default level.
    tag("QP_BRIGHTCOVE_ADS_PLAYER")
    prefixCallSiteInfo(true)
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}
