/*
 * Builds the tagged logger shared by this package on first access; Kotlin's default lazy is
 * synchronized, so only one instance is created even across threads.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

internal const val CORE_AUDIO_PLAYER_TAG = "AUDIO_MBS_CORE_PLAYER"

internal val coreAudioPlayerLogger: Logger by lazy {
    val factory = FoundationFactory.defaultPlatformFactory()
    factory.loggerWith {
        tag(CORE_AUDIO_PLAYER_TAG)
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }
}
