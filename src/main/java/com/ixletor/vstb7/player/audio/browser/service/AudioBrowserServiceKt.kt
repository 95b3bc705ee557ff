/*
 * Holds file-level constants and the shared logger for the audio browser service, exposed to Java
 * as AudioBrowserServiceKt.
 */
@file:JvmName("AudioBrowserServiceKt")

package com.ixletor.vstb7.player.audio.browser.service

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

private const val MEDIA_EMPTY_ROOT_ID = "empty_root_id"

private const val HR_TO_MS_CONVERSION_FACTOR = 3600000 // ((1 * 60 * 60 * 1000))

internal const val AUDIO_SERVICE_TAG = "AUDIO_MBS"

/**
 * Built once on first use, then shared by service code such as AdvertisementReceiver. Every line
 * it writes is tagged with AUDIO_SERVICE_TAG and prefixed with call-site information.
 */
val audioServiceLogger: Logger by lazy {
    FoundationFactory.defaultPlatformFactory().loggerWith {
        tag(AUDIO_SERVICE_TAG)
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
    }
}
