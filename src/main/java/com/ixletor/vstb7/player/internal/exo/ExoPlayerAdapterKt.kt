/*
 * Holds the adapter logger, private tuning constants and the package-wide buffering timer slot.
 */
package com.ixletor.vstb7.player.internal.exo

import android.os.CountDownTimer

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

const val EXO_ADAPTER_TAG = "EXO_ADAPTER"

/**
 * Built on first access, so the platform factory is not asked for a logger until something logs.
 */
val defaultAdapterLogger: Logger by lazy {
    FoundationFactory.defaultPlatformFactory().loggerWith {
        tag(EXO_ADAPTER_TAG)
        prefixCallSiteInfo(true)
        maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)

    }
}

private const val MIN_PLAYBACK_RATE = 0.0f
private const val MAX_PLAYBACK_RATE = 1.0f

private const val SECOND_POSITION_IN_LAYOUT = 1

private const val HR_TO_MS_CONVERSION_FACTOR = 3_600_000L

private const val THREAD_SYNC_TIMEOUT = 5L

private const val DEFAULT_TIMER_INTERVAL_MS = 1000L

private const val VIDEO_SURFACE_TAG = "QPVideoRenderingSurface"

/**
 * Mutable state shared across the package, which the buffer timeout timer resets to null when it
 * finishes.
 */
internal var bufferTimeoutWatch: CountDownTimer? = null
