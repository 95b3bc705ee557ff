/*
 * Logs each DRM session event that ExoPlayer reports during offline DASH Widevine work, at trace
 * level, and otherwise leaves the handling to the interface's inherited defaults. Every override
 * takes the same two steps: it delegates to super, then emits an "enter" trace. No event changes
 * download or license state here.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource
import com.ixletor.vstb7.logging.Logger

/** @suppress */
internal class DashWidevineDrmSessionEventListener(private val logger: Logger) :
    DrmSessionEventListener {
    /**
     * Calling super first keeps whatever the interface default does for this event. The trace
     * message carries no window index, period id or error, so log lines can only be told apart by
     * the call-site information the logger adds.
     */
    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        super.onDrmKeysLoaded(windowIndex, mediaPeriodId)
        logger.trace { "enter" }
    }

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        super.onDrmKeysRemoved(windowIndex, mediaPeriodId)
        logger.trace { "enter" }
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        super.onDrmKeysRestored(windowIndex, mediaPeriodId)
        logger.trace { "enter" }
    }

    override fun onDrmSessionManagerError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        error: Exception
    ) {
        super.onDrmSessionManagerError(windowIndex, mediaPeriodId, error)
        logger.trace { "enter" }
    }

    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        super.onDrmSessionReleased(windowIndex, mediaPeriodId)
        logger.trace { "enter" }
    }

    override fun onDrmSessionAcquired(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        state: Int
    ) {
        super.onDrmSessionAcquired(windowIndex, mediaPeriodId, state)
        logger.trace { "enter" }
    }
}
