package com.ixletor.vstb7.player.triton.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

private const val END_BREAK = "endbreak"


/**
 * Shared logger whose lines are tagged FL_TRITON_AUDIO_PLAYER and prefixed with call-site info.
 */
val defaultPlayerLogger =
    FoundationFactory.defaultPlatformFactory().loggerWith {
        tag("FL_TRITON_AUDIO_PLAYER")
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }
